// Replacement for the host app's core manager: the one registry of cores, the plug-in's and
// the host's, and the binding of a client's events.
package com.yymobile.core

import com.yy.android.sniper.api.event.EmptyEventCompat
import java.util.concurrent.ConcurrentHashMap

object ICoreManagerBase {
    private val cores = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun <T : Any> registerCore(type: Class<T>, core: T) {
        cores[type] = core
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> getCore(type: Class<T>): T = cores[type] as T

    @JvmStatic
    fun addClient(client: Any) {
        (client as? EmptyEventCompat)?.onEventBind()
    }

    @JvmStatic
    fun removeClient(client: Any) {
        (client as? EmptyEventCompat)?.onEventUnBind()
    }
}
