// Stand-in for the host app's event framework: a base class whose events are bound when
// ICoreManagerBase.addClient takes it and unbound when removeClient does.
package com.yy.android.sniper.api.event

open class EmptyEventCompat : EventCompat {
    open fun onEventBind() {
    }

    open fun onEventUnBind() {
    }
}
