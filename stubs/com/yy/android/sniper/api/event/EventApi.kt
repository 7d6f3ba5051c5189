// Stand-in for the host app's event framework: one bus per plug-in name, made on first use.
package com.yy.android.sniper.api.event

import com.yy.mobile.RxBus
import java.util.concurrent.ConcurrentHashMap

object EventApi {
    private val pluginBuses = ConcurrentHashMap<String, RxBus>()

    @JvmStatic
    fun getPluginBus(name: String): Any? = pluginBuses.getOrPut(name) { RxBus() }
}
