// Replacement for the host app's screen helper, on the system display metrics.
package com.yy.mobile.util

import android.content.res.Resources

class ScreenUtil private constructor() {
    private val metrics get() = Resources.getSystem().displayMetrics

    fun dip2px(dip: Int) = (dip * metrics.density + 0.5f).toInt()

    companion object {
        private val instance = ScreenUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
