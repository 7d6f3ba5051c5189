/*
 * Opens and closes the plug-in. Opening registers a fresh IDiscoCore, stores the activity in
 * DiscoDataCenter, builds the dialog manager and then posts an ENTRANCE show request on the
 * plug-in bus. Closing clears the manager and resets the shared state.
 */
package com.yy.mobile.plugin.plugindisco

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.yy.mobile.plugin.plugindisco.config.DiscoConstants
import com.yy.mobile.plugin.plugindisco.core.DiscoCoreImpl
import com.yy.mobile.plugin.plugindisco.core.IDiscoCore
import com.yy.mobile.plugin.plugindisco.event.Disco_OnDiscoDialogShow_EventArgs
import com.yy.mobile.plugin.plugindisco.ui.dialog.DiscoDialogManager
import com.yy.mobile.util.SafeDispatchHandler
import com.yymobile.core.ICoreManagerBase

/**
 * 插件入口：宿主把直播间的Activity交给openDiscoPlugin()，closeDiscoPlugin()关闭插件。
 */
object DiscoDisPatcher {
    private var dialogManager: DiscoDialogManager? = null

    @JvmStatic
    fun openDiscoPlugin(activity: FragmentActivity) {
        // A new DiscoCoreImpl is made on each open, so its gift id and gold value start at 0 every
        // session.
        ICoreManagerBase.registerCore(IDiscoCore::class.java, DiscoCoreImpl())
        DiscoDataCenter.activity = activity
        dialogManager = DiscoDialogManager(activity, SafeDispatchHandler())
        PluginBus.get().post(Disco_OnDiscoDialogShow_EventArgs(DiscoConstants.DIALOG_TYPE.ENTRANCE, Bundle()))
    }

    @JvmStatic
    fun closeDiscoPlugin() {
        // The tests show clear() closes the showing dialog and the help popup, and that later bus
        // posts show nothing.
        dialogManager?.clear()
        dialogManager = null
        // Reset here so that reqDiscoEntrance(false), which calls this method, also ends playing.
        DiscoDataCenter.discoPlaying = false
        DiscoDataCenter.activity = null
    }
}
