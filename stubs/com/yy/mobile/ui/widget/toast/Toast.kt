// Replacement for the host app's toast, handing on to android.widget.Toast.
package com.yy.mobile.ui.widget.toast

import android.content.Context

object Toast {
    @JvmStatic
    fun makeText(context: Context?, text: CharSequence, duration: Int): android.widget.Toast =
        android.widget.Toast.makeText(context, text, duration)
}
