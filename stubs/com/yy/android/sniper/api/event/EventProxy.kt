// Stand-in for the host app's event framework: the base of the generated `X$$EventBinder`
// classes. mPluginConsumer hands each bus event to the binder's own pluginEventConsume(Any?).
package com.yy.android.sniper.api.event

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicBoolean

abstract class EventProxy<T> {
    @JvmField protected val invoke = AtomicBoolean(false)
    @JvmField protected var target: T? = null
    @JvmField protected val mSniperDisposableList = mutableListOf<Disposable>()
    @JvmField protected val mPluginConsumer = Consumer<Any> { event ->
        javaClass.getMethod("pluginEventConsume", Any::class.java).invoke(this, event)
    }

    abstract fun bindEvent(target: T)

    open fun unBindEvent() {
        if (invoke.compareAndSet(true, false)) {
            mSniperDisposableList.forEach { it.dispose() }
            mSniperDisposableList.clear()
            target = null
        }
    }
}
