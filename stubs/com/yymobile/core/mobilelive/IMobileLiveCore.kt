// Stand-in for the host app's mobile-live core interface.
package com.yymobile.core.mobilelive

interface IMobileLiveCore {
    fun isLoginUserMobileLive(checkChannel: Boolean): Boolean
}
