// Replacement for the host app's event bus, on RxJava 2.
package com.yy.mobile

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class RxBus {
    private val subject = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) = subject.onNext(event)

    /** Events of [type]; [onMainThread] delivers them later on the main thread, else at once. */
    fun <T> register(type: Class<T>, onMainThread: Boolean): Observable<T> {
        val events = subject.ofType(type)
        return if (onMainThread) events.observeOn(AndroidSchedulers.mainThread()) else events
    }

    companion object {
        private val default = RxBus()

        @JvmStatic
        fun getDefault() = default
    }
}
