/*
 * Shows the disco rules web page in a bottom-anchored PKWebPopComponent popup. show builds a fresh
 * popup on each call and keeps it in a field, and hide dismisses that popup only while it is still
 * showing. Calling hide before any show does nothing, because the field starts as null.
 */
package com.yy.mobile.plugin.plugindisco.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.fragment.app.FragmentManager

import com.yy.mobile.liveapi.pk.common.PKWebPopComponent
import com.yy.mobile.util.ScreenUtil

class DiscoHelpPopComponent(bundle: Bundle) : IWebPopComponent {

    val TAG = "[DiscoHelpPopComponent]"

    private var webPopComponent: PKWebPopComponent? = null

    private var url = "https://web.company.example/disco/?back=0#/rule"

    companion object {
        fun newInstance(bundle: Bundle): DiscoHelpPopComponent {
            return DiscoHelpPopComponent(bundle)
        }
    }

    /**
     * Each call replaces the stored popup, so a later hide reaches only the most recent one.
     */
    fun show(fragmentManager: FragmentManager) {
        webPopComponent = PKWebPopComponent()
        // The popup is 345 dp tall and gravity-anchored to the bottom, and TAG doubles as the
        // fragment tag.
        webPopComponent!!.setUrl(url)
                .setCanceledOnTouchOutside(true)//点击外部消失
                .setInterceptBackKey(false)//不拦截返回键
                .setTitleBarVisibility(View.GONE)
                .setPortraitLayout(
                        0,
                        ScreenUtil.getInstance().dip2px(345),
                        Gravity.BOTTOM
                )
                .show(fragmentManager, TAG)
    }

    override fun hide() {
        if (webPopComponent?.isShowing == true) {
            // dismissAllowingStateLoss lets the dismissal go through even after the host has saved
            // its state.
            webPopComponent?.dismissAllowingStateLoss()
        }
    }
}
