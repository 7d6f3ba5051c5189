// Stand-in for the host app's mobile-live core: whether the signed-in user is live is set by
// the host's part (its live room, here the example or a test).
package com.yymobile.core.mobilelive

class HostMobileLiveCore(var live: Boolean) : IMobileLiveCore {
    override fun isLoginUserMobileLive(checkChannel: Boolean) = live
}
