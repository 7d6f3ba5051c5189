/*
 * Holds the immutable data for one seat-pool row.
 */
package com.yy.mobile.plugin.plugindisco.bean

import com.yy.mobile.plugin.plugindisco.R

/**
 * 卡座上的成员。
 */
class DiscoSeatMember(
    private val nickName: String?, private val imgUrl: String?, val isMe: Boolean,
    val localUserPicRes: Int = R.drawable.dsc_default_avatar
) {
    fun getImgUrl(): String? {
        return imgUrl
    }

    fun getFormatNickName(): String {
        // A null nickname comes back as an empty string, never as null.
        return nickName ?: ""
    }
}
