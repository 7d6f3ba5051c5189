/*
 * Turns dialog-show events from the plugin bus into UI: showDialog switches on the event type and
 * opens, replaces or closes the matching dialog on the activity given at construction. Full-screen
 * BaseDiscoDialog instances are tracked one at a time in mDialog, help pops collect in
 * webPopComponents, and confirm prompts go through DialogLinkManager. onEventBind must run for
 * events to arrive, and clear unregisters the manager and closes the tracked dialog and every help
 * pop.
 */
package com.yy.mobile.plugin.plugindisco.ui.dialog

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.mobile.RxBus
import com.yy.mobile.liveapi.gift.ShowGiftCompoentEventArgs
import com.yy.mobile.plugin.plugindisco.DiscoDataCenter
import com.yy.mobile.plugin.plugindisco.config.DiscoConstants
import com.yy.mobile.plugin.plugindisco.core.IDiscoCore
import com.yy.mobile.plugin.plugindisco.event.Disco_OnDiscoDialogShow_EventArgs
import com.yy.mobile.plugin.plugindisco.util.DiscoStatisticUtil
import com.yy.mobile.ui.dialog.DialogLinkManager
import com.yy.mobile.util.SafeDispatchHandler
import com.yymobile.core.ICoreManagerBase

/**
 * 弹窗管理。
 */
class DiscoDialogManager : BaseDialogManager{

    private var mContext: FragmentActivity
    private var fragmentManager:FragmentManager
    private var mHandler:SafeDispatchHandler
    private var dialogManager: DialogLinkManager

    /**
     * The one BaseDiscoDialog currently tracked; showing another hides it first, and hiding keeps
     * the reference.
     */
    private var mDialog: BaseDiscoDialog?=null
    /**
     * Help pops shown so far, kept so clear can hide them all.
     */
    private val webPopComponents = mutableListOf<IWebPopComponent>()
    private var mEventBinder: `DiscoDialogManager$$EventBinder`?=null
    constructor(context:FragmentActivity,handler:SafeDispatchHandler): super(){
        mContext=context
        fragmentManager=mContext.supportFragmentManager
        mHandler=handler
        dialogManager= DialogLinkManager(context)
    }

    private fun showEntranceDialog(bundle: Bundle){
        mDialog?.hideDialog()
        mDialog=DiscoEntranceDialog(mContext,bundle)
        mDialog?.show()
    }

    private fun showFirstRewardDialog(bundle: Bundle){
        mDialog?.hideDialog()
        mDialog=DiscoFirstRewardDialog(mContext,bundle)
        mDialog?.show()
    }

    private fun showSeatDownDialog(bundle: Bundle){
        // Nothing is shown when the game is not playing.
        if (DiscoDataCenter.isDiscoPlaying()){
            DiscoStatisticUtil.showSeatDown()
            // A missing key defaults to 2, the 卡座 text; any other value, for example 1, picks the
            // 王座 text.
            val type=bundle.getInt("SEAT_DOWN_TYPE",2)
            val title:String
            if (type==2){
               title="您的位置被顶下\n是否追加礼物夺回【卡座】"
            }else{
               title="您的位置被顶下\n是否追加礼物夺回【王座】"
            }
            // A fresh DialogLinkManager replaces the field each time; onOk reads the field when
            // clicked, so it dismisses whichever one is current then.
            dialogManager=DialogLinkManager(mContext)
            dialogManager.showOkCancelDisDialog(title,"我再想想","去追加",true,true,object :DialogLinkManager.OkExitDialogListener{
                override fun onCancel() {
                    DiscoStatisticUtil.seatDownThink()
                }
                override fun onMessageClick() {}
                override fun onOk() {
                    // Posts a gift-panel event carrying the gift id from IDiscoCore as the
                    // selection.
                    val arg=ShowGiftCompoentEventArgs(false)
                    arg.selectGiftId=ICoreManagerBase.getCore(IDiscoCore::class.java).getGiftId()
                    RxBus.getDefault().post(arg)
                    DiscoStatisticUtil.seatDownFollow()
                    dialogManager.dismissDialog()
                }
                override fun onExit() {}
            })
        }
    }
    private fun showHelpWebDialog(bundle: Bundle){
        val helpPop= DiscoHelpPopComponent.newInstance(bundle)
        helpPop.show(fragmentManager)
        addPopComponent(helpPop)
    }

    private fun addPopComponent(popComponent:IWebPopComponent){
        // Duplicate adds are ignored, so a pop shown twice is hidden once in removeWebPopDialog.
        if (!webPopComponents.contains(popComponent)){
            webPopComponents.add(popComponent)
        }
    }

    /**
     * Clears after hiding, so a later call does nothing until new pops are added.
     */
    private fun removeWebPopDialog(){
        webPopComponents.forEach {
            it.hide()
        }
        webPopComponents.clear()
    }

    /**
     * 关闭提示框
     */
    private fun showCloseDialog(){
        // Only offered while the game is playing; confirming sends reqDiscoEntrance(false) without
        // dismissing the prompt here, while cancelling dismisses it.
        if (DiscoDataCenter.isDiscoPlaying()){
            dialogManager=DialogLinkManager(mContext)
            dialogManager.showOkCancelDisDialog("大家玩的正欢\n确定要退出【蹦迪Disco】？","我再想想","确定",true,true,object :DialogLinkManager.OkExitDialogListener{
                override fun onCancel() {
                    dialogManager.dismissDialog()
                }
                override fun onMessageClick() {}
                override fun onOk() {
                    ICoreManagerBase.getCore(IDiscoCore::class.java).reqDiscoEntrance(false)
                }
                override fun onExit() {}
            })

        }
    }

    /**
     * 关闭Dialog弹窗。
     */
    private fun removeDialog(){
        mDialog?.hideDialog()
    }

    /**
     * Order: unregister from ICoreManagerBase first, then close mDialog and every help pop;
     * prompts from DialogLinkManager are not closed here.
     */
    override fun clear() {
        super.clear()
        removeDialog()
        removeWebPopDialog()
    }

    /**
     * 展示Dialog。
     */
    @BusEvent(busType = 1,busName = "plugin_disco",sync = false)
    fun showDialog(busEvent: Disco_OnDiscoDialogShow_EventArgs){
        // Types other than the six handled ones are ignored; CLOSEALL only hides mDialog and
        // leaves help pops and DialogLinkManager prompts open.
        val type=busEvent.type
        if (type == DiscoConstants.DIALOG_TYPE.CLOSEALL) {
            removeDialog()
        } else if (type == DiscoConstants.DIALOG_TYPE.ENTRANCE) {
            showEntranceDialog(busEvent.bundle)
        } else if (type==DiscoConstants.DIALOG_TYPE.CLOSE_ACT){
            showCloseDialog()
        } else if (type==DiscoConstants.DIALOG_TYPE.FIRST_REWARD){
            showFirstRewardDialog(busEvent.bundle)
        } else if (type==DiscoConstants.DIALOG_TYPE.SEAT_DOWN){
            showSeatDownDialog(busEvent.bundle)
        } else if (type==DiscoConstants.DIALOG_TYPE.HELP){
            showHelpWebDialog(busEvent.bundle)
        }
    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created once and reused; its own once-only guard means a repeat bind adds
        // no second subscription.
        if (mEventBinder == null) {
            mEventBinder = `DiscoDialogManager$$EventBinder`()
        }
        mEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        if (mEventBinder != null) {
            mEventBinder?.unBindEvent()
        }
    }


}
