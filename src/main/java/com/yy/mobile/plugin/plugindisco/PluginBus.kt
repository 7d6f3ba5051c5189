/*
 * Returns the plug-in's named event bus; the cast assumes EventApi gives an RxBus for this name.
 */
package com.yy.mobile.plugin.plugindisco

import com.yy.android.sniper.api.event.EventApi
import com.yy.mobile.RxBus

/**
 * 插件总线，即EventApi.getPluginBus("plugin_disco")。
 */
object PluginBus {
    const val NAME = "plugin_disco"

    @JvmStatic
    fun get(): RxBus = EventApi.getPluginBus(NAME) as RxBus
}
