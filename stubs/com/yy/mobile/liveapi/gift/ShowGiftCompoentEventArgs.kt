// Stand-in for the host app's event that opens its gift panel, with a gift preselected.
package com.yy.mobile.liveapi.gift

class ShowGiftCompoentEventArgs(val flag: Boolean) {
    var selectGiftId = 0
}
