// Stand-in for the host app's event framework: marks a bus event handler for its binder.
package com.yy.android.sniper.annotation.inject

@Target(AnnotationTarget.FUNCTION)
annotation class BusEvent(val busType: Int = 0, val busName: String = "", val sync: Boolean = true)
