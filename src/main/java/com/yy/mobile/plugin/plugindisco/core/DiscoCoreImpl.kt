/*
 * Core registered on each plug-in open. It owns one mutable DiscoInfoCast that callers read and
 * write through the getters. It turns an entrance request into either setting the playing flag or
 * closing the whole plug-in.
 */
package com.yy.mobile.plugin.plugindisco.core

import com.yy.mobile.plugin.plugindisco.DiscoDataCenter
import com.yy.mobile.plugin.plugindisco.DiscoDisPatcher
import com.yy.mobile.plugin.plugindisco.bean.DiscoInfoCast
import com.yy.mobile.util.log.MLog

/**
 * 蹦迪核心：持有直播服务端广播的蹦迪信息，并执行入场请求。
 */
class DiscoCoreImpl : IDiscoCore {
    private val discoInfoCast = DiscoInfoCast()

    override fun getGiftId(): Int {
        return discoInfoCast.giftId
    }

    override fun reqDiscoEntrance(open: Boolean) {
        MLog.info("[57-蹦迪-DiscoCoreImpl]", "reqDiscoEntrance:$open")
        if (open) {
            // Entering only sets the shared flag, which the SEAT_DOWN and CLOSE_ACT prompts
            // require per the tests.
            DiscoDataCenter.discoPlaying = true
        } else {
            // Exiting tears the whole plug-in down, which also sets discoPlaying back to false.
            DiscoDisPatcher.closeDiscoPlugin()
        }
    }

    override fun getDiscoInfoCast(): DiscoInfoCast {
        return discoInfoCast
    }
}
