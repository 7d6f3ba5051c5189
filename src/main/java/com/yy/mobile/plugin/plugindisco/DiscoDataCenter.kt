/*
 * Holds shared mutable plug-in state. DiscoDisPatcher sets and clears the activity, DiscoCoreImpl
 * sets discoPlaying, and closing resets both.
 */
package com.yy.mobile.plugin.plugindisco

import android.app.Activity
import android.content.res.Configuration

/**
 * 蹦迪插件的状态：宿主直播间的Activity，以及蹦迪是否在进行中。
 */
object DiscoDataCenter {
    var activity: Activity? = null
    var discoPlaying = false

    fun isLandScape(): Boolean {
        // A null activity gives false, so with the plug-in closed this reports not landscape.
        return activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    fun isDiscoPlaying(): Boolean {
        return discoPlaying
    }
}
