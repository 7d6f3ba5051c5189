/*
 * Looked up through ICoreManagerBase.getCore; DiscoDisPatcher registers a DiscoCoreImpl for it on
 * each open.
 */
package com.yy.mobile.plugin.plugindisco.core

import com.yy.mobile.plugin.plugindisco.bean.DiscoInfoCast

interface IDiscoCore {
    fun getGiftId(): Int

    /**
     * 请求进入(true)或退出(false)蹦迪。
     */
    fun reqDiscoEntrance(open: Boolean)

    fun getDiscoInfoCast(): DiscoInfoCast
}
