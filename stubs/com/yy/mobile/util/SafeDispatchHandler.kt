// Replacement for the host app's handler: a main-thread Handler whose messages cannot crash it.
package com.yy.mobile.util

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.yy.mobile.util.log.MLog

class SafeDispatchHandler(looper: Looper = Looper.getMainLooper()) : Handler(looper) {
    override fun dispatchMessage(msg: Message) {
        try {
            super.dispatchMessage(msg)
        } catch (e: Exception) {
            MLog.warn("SafeDispatchHandler", "dispatchMessage: $e")
        }
    }
}
