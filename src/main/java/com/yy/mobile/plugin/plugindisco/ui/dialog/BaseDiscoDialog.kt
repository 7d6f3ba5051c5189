/*
 * Base for the plugin's dialogs: construction expects a FragmentActivity, gives the window a
 * transparent background, blocks cancel by back key and outside touch, and registers the dialog
 * with ICoreManagerBase. Subclasses build their content in onCreate only after checkActivityValid
 * passes. Closing goes through dismiss, which unregisters the dialog and then calls the subclass
 * clear hook, so hideDialog and direct dismiss calls share that cleanup.
 */
package com.yy.mobile.plugin.plugindisco.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.plugin.plugindisco.DiscoDataCenter
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.util.SafeDispatchHandler
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase

/**
 * Dialog基类。
 *
 */
 abstract class BaseDiscoDialog(context: Context?, themeResId: Int) : Dialog(context, themeResId),EventCompat {

    private val TAG="[11-欢乐斗-BaseDiscoDialog]"

    open fun getTAG():String{
        return TAG
    }

    var mContext: Context?=null
    var mHandler: SafeDispatchHandler?=null
    var fragmentManager: FragmentManager?=null
    init {
        mContext=context
        // The context is cast to FragmentActivity without a check, so any other Context fails
        // construction with a ClassCastException.
        fragmentManager=(mContext as FragmentActivity).supportFragmentManager
        window.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // Paired with removeClient in dismiss; a dialog that is built but never dismissed stays
        // registered.
        ICoreManagerBase.addClient(this)
    }



    fun showTips(tips: String){
        if (mContext!=null){
            Toast.makeText(mContext,tips,android.widget.Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * 隐藏当前Dialog。
     */
    fun hideDialog(){
        if (mContext == null || window == null) {
            return
        }
        // Skips dismiss while the activity is finishing, so the unregister and clear steps in
        // dismiss do not run on that path.
        if (!(mContext as FragmentActivity).isFinishing) {
            dismiss()
        }
    }

    fun checkActivityValid():Boolean {
        if (mContext == null) {
            MLog.warn(getTAG(), "Fragment $this not attached to Activity")
            return false
        }
        if (window == null) {
            MLog.warn(getTAG(), "window null")
            return false
        }
        if (mContext is Activity) {
            if ((mContext as FragmentActivity).isFinishing) {
                MLog.warn(getTAG(), "mContext is finishing")
                return false
            }
        }
        // isDestroyed exists only from API 17, so older devices skip this check and pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (mContext is Activity) {
                if ((mContext as FragmentActivity).isDestroyed) {
                    MLog.warn(getTAG(), "mContext is isDestroyed")
                    return false
                }
            }
        }
        return true
    }

    fun isLandScape():Boolean{
        return DiscoDataCenter.isLandScape()
    }

    override fun dismiss() {
        super.dismiss()
        ICoreManagerBase.removeClient(this)
        clear()
    }

    //事件管理
    open fun onEventBind() {
    }

    open fun onEventUnBind() {
    }

    //谨慎使用clear方法。
    abstract fun clear();
}
