/*
 * Each public method logs one fixed event name under one tag. The tests find a report by matching
 * that tag and the exact report: message.
 */
package com.yy.mobile.plugin.plugindisco.util

import com.yy.mobile.util.log.MLog

/**
 * 蹦迪的统计上报；宿主的统计不在插件里，这里记日志。
 */
object DiscoStatisticUtil {
    private const val TAG = "[57-蹦迪-DiscoStatistic]"

    fun showSeatDown() = report("showSeatDown")

    fun seatDownThink() = report("seatDownThink")

    fun seatDownFollow() = report("seatDownFollow")

    fun showFirstReward() = report("showFirstReward")

    private fun report(event: String) {
        MLog.info(TAG, "report:$event")
    }
}
