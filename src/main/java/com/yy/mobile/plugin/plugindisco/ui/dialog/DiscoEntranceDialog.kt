/*
 * Shows the full-screen entry prompt for the game, sized 400dp wide and full height in landscape
 * or full width and content height in portrait. Its three buttons close the plugin, open the help
 * pop through a HELP event, or request entry once the mobile-live check passes.
 */
package com.yy.mobile.plugin.plugindisco.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.yy.mobile.memoryrecycle.views.YYButton
import com.yy.mobile.memoryrecycle.views.YYRelativeLayout
import com.yy.mobile.plugin.plugindisco.DiscoDisPatcher
import com.yy.mobile.plugin.plugindisco.PluginBus
import com.yy.mobile.plugin.plugindisco.R
import com.yy.mobile.plugin.plugindisco.config.DiscoConstants
import com.yy.mobile.plugin.plugindisco.core.IDiscoCore
import com.yy.mobile.plugin.plugindisco.event.Disco_OnDiscoDialogShow_EventArgs
import com.yy.mobile.util.ScreenUtil
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.mobilelive.IMobileLiveCore

/**
 * 蹦迪入场提示界面。
 */
class DiscoEntranceDialog(context: Context, bundle: Bundle):BaseDiscoDialog(context, R.style.dsc_fullwith_dialog){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MLog.info(getTAG(),"discoEntranceConfig")
        // If the activity is gone the dialog is left with no content view, and none of the
        // listeners below are set.
        if (!checkActivityValid()){
            MLog.info(getTAG(),"discoEntranceConfig ActivityInvalid....")
            return
        }
        setContentView(R.layout.dsc_layout_entrance_disco)
        // The cast assumes the root's parent is a RelativeLayout; the same params object is edited
        // and reassigned in both branches.
        val lp= (findViewById<YYRelativeLayout>(R.id.dsc_entrance_layout).layoutParams as RelativeLayout.LayoutParams)

        if (isLandScape()){
            lp.width=ScreenUtil.getInstance().dip2px(400)
            lp.height=ViewGroup.LayoutParams.MATCH_PARENT
            findViewById<YYRelativeLayout>(R.id.dsc_entrance_layout).layoutParams=lp
        }else{
            lp.width=ViewGroup.LayoutParams.MATCH_PARENT
            lp.height=ViewGroup.LayoutParams.WRAP_CONTENT
            findViewById<YYRelativeLayout>(R.id.dsc_entrance_layout).layoutParams=lp
        }

        findViewById<ImageView>(R.id.disco_entrance_back).setOnClickListener {
            // Dismisses before closing the plugin so the dialog's unregister and clear run first.
            dismiss()
            DiscoDisPatcher.closeDiscoPlugin()
        }

        findViewById<ImageView>(R.id.disco_entrance_help).setOnClickListener {
            PluginBus.get().post(Disco_OnDiscoDialogShow_EventArgs(DiscoConstants.DIALOG_TYPE.HELP,Bundle()))
        }

        findViewById<YYButton>(R.id.disco_entrance_start).setOnClickListener {
            // When the check fails the dialog stays open and no entry request is sent.
            if (ICoreManagerBase.getCore(IMobileLiveCore::class.java).isLoginUserMobileLive(true)){
                ICoreManagerBase.getCore(IDiscoCore::class.java).reqDiscoEntrance(true)
                dismiss()
            }
        }
    }
    /**
     * Nothing of its own to release; dismiss in the base class already unregisters.
     */
    override fun clear() {
    }


}
