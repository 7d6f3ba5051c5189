// Replacement for the host app's web popup: a DialogFragment holding a WebView, placed by the
// setters before show().
package com.yy.mobile.liveapi.pk.common

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

class PKWebPopComponent : DialogFragment() {
    private var pageUrl = ""
    private var canceledOnTouchOutside = false
    private var interceptBackKey = false
    private var titleBarVisibility = View.VISIBLE
    private var width = 0
    private var height = 0
    private var gravity = 0

    val isShowing get() = dialog?.isShowing == true

    fun setUrl(url: String) = apply { pageUrl = url }
    fun setCanceledOnTouchOutside(cancel: Boolean) = apply { canceledOnTouchOutside = cancel }
    fun setInterceptBackKey(intercept: Boolean) = apply { interceptBackKey = intercept }
    fun setTitleBarVisibility(visibility: Int) = apply { titleBarVisibility = visibility }

    /** A width or height of 0 fills the screen that way. */
    fun setPortraitLayout(width: Int, height: Int, gravity: Int) = apply {
        this.width = width
        this.height = height
        this.gravity = gravity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        setOnKeyListener { _, keyCode, _ -> interceptBackKey && keyCode == KeyEvent.KEYCODE_BACK }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = pageUrl; visibility = titleBarVisibility })
            addView(WebView(context).apply { loadUrl(pageUrl) }, LinearLayout.LayoutParams(-1, -1))
        }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(if (width > 0) width else ViewGroup.LayoutParams.MATCH_PARENT,
                if (height > 0) height else ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(gravity)
        }
    }
}
