/*
 * Shows the first-reward popup, which closes on a tap on the close button or the layout, or by
 * itself ten seconds after creation, and records a show statistic.
 */
package com.yy.mobile.plugin.plugindisco.ui.dialog

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import com.yy.mobile.memoryrecycle.views.YYRelativeLayout
import com.yy.mobile.plugin.plugindisco.R
import com.yy.mobile.plugin.plugindisco.util.DiscoStatisticUtil
import com.yy.mobile.util.log.MLog

class DiscoFirstRewardDialog(context: Context, bundle: Bundle): BaseDiscoDialog(context, R.style.dsc_fullwith_dialog){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MLog.info(getTAG(),"onCreate")
        // With an invalid activity nothing is shown, no listeners are set and no auto-close is
        // posted.
        if (!checkActivityValid()){
            MLog.info(getTAG(),"intoFirstReward ActivityInvalid....")
            return
        }
        setContentView(R.layout.dsc_dialog_first_reward)
        findViewById<ImageView>(R.id.dsc_first_reward_close).setOnClickListener {
            dismiss()
        }

        findViewById<YYRelativeLayout>(R.id.dsc_first_reward_layout).setOnClickListener {
            dismiss()
        }
        // 10000L ms is ten seconds; posted on the close button so dismiss can cancel it through
        // the same view.
        findViewById<ImageView>(R.id.dsc_first_reward_close).postDelayed(closeRunnable,10000L)
        DiscoStatisticUtil.showFirstReward()

    }

    /**
     * Built as a property during construction, so it exists before onCreate posts it.
     */
    val closeRunnable= Runnable {
        dismiss()
    }

    override fun dismiss() {
        // Removes the pending auto-close so it cannot run after a manual dismiss. Without content
        // (onCreate found the activity invalid) there is no close button and nothing was posted.
        findViewById<ImageView>(R.id.dsc_first_reward_close)?.removeCallbacks(closeRunnable)
        super.dismiss()
    }
    override fun clear() {
    }



}
