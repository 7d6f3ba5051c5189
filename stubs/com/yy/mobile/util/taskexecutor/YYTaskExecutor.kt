// Replacement for the host app's task executor: runs a task on the main thread after a delay.
package com.yy.mobile.util.taskexecutor

import android.os.Handler
import android.os.Looper

object YYTaskExecutor {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postToMainThread(task: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(task, delayMillis)
    }
}
