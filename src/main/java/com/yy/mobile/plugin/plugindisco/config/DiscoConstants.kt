package com.yy.mobile.plugin.plugindisco.config

/**
 * The codes are distinct ints from 0 to 5. Per the tests, CLOSEALL closes the current dialog but
 * leaves the HELP popup open.
 */
object DiscoConstants {
    /**
     * Disco_OnDiscoDialogShow_EventArgs的弹窗类型。
     */
    object DIALOG_TYPE {
        const val CLOSEALL = 0
        const val ENTRANCE = 1
        const val CLOSE_ACT = 2
        const val FIRST_REWARD = 3
        const val SEAT_DOWN = 4
        const val HELP = 5
    }
}
