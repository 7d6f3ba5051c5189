/*
 * Subscribes a DiscoDialogManager to the "plugin_disco" bus and forwards each
 * Disco_OnDiscoDialogShow_EventArgs to its showDialog while bound.
 */
package com.yy.mobile.plugin.plugindisco.ui.dialog

import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.plugindisco.event.Disco_OnDiscoDialogShow_EventArgs
import com.yy.mobile.sniper.BusEventErrorHandler

class `DiscoDialogManager$$EventBinder`: EventProxy<DiscoDialogManager>(){
    override fun bindEvent(target: DiscoDialogManager) {
        // compareAndSet makes binding happen once; later calls neither replace the target nor add
        // another subscription.
        if (invoke.compareAndSet(false, true)){
            this.target=target
            val bus = EventApi.getPluginBus("plugin_disco")
            // Only an RxBus gets a subscription; any other bus leaves the binder marked bound but
            // listening to nothing.
            if (bus is RxBus) {
                mSniperDisposableList.add(bus.register(Disco_OnDiscoDialogShow_EventArgs::class.java, true)
                        .subscribe(mPluginConsumer))
            }
        }
    }

    fun pluginEventConsume(event: Any?) {
        if (!invoke.get())
            return
        if (event != null) {
            if (event is Disco_OnDiscoDialogShow_EventArgs) {
                try {
                    (target as DiscoDialogManager).showDialog(event)
                } catch (e: Throwable) {
                    // A throw from showDialog is handed to the error handler instead of reaching
                    // the bus subscription.
                    BusEventErrorHandler.handleThrow(target, "showDialog", event, e)
                }

            }
        }
    }
}
