// Stand-in for the host app's event framework: takes what a bus event handler threw, so the bus
// goes on; the host reports it, this logs it.
package com.yy.mobile.sniper

import android.util.Log
import com.yy.mobile.util.log.MLog

object BusEventErrorHandler {
    @JvmStatic
    fun handleThrow(target: Any?, method: String, event: Any?, e: Throwable) {
        MLog.warn("BusEventErrorHandler", "$method of $target failed on $event: ${Log.getStackTraceString(e)}")
    }
}
