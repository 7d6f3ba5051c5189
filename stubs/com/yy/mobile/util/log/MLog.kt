// Replacement for the host app's logger, on android.util.Log.
package com.yy.mobile.util.log

import android.util.Log

object MLog {
    @JvmStatic
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    @JvmStatic
    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
