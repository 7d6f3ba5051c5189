/*
 * DiscoCoreImpl keeps one instance per core, and callers change its gift id and gold value in
 * place.
 */
package com.yy.mobile.plugin.plugindisco.bean

/**
 * 直播服务端广播的蹦迪信息。
 */
class DiscoInfoCast {
    var giftId = 0
    private val userInfo = UserInfo()

    fun getUserInfo(): UserInfo {
        return userInfo
    }

    /**
     * 当前用户的信息，usrGoldVal为其金值。
     */
    class UserInfo {
        var usrGoldVal = 0
    }
}
