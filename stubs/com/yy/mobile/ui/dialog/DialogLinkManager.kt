// Replacement for the host app's prompt helper: a two-button prompt that closes itself when
// either button is tapped.
package com.yy.mobile.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context

class DialogLinkManager(private val context: Context) {
    private var dialog: Dialog? = null

    fun showOkCancelDisDialog(
        message: CharSequence, cancelText: CharSequence, okText: CharSequence,
        cancelable: Boolean, canceledOnTouchOutside: Boolean, listener: OkExitDialogListener
    ) {
        dialog = AlertDialog.Builder(context)
            .setMessage(message)
            .setNegativeButton(cancelText) { _, _ -> listener.onCancel() }
            .setPositiveButton(okText) { _, _ -> listener.onOk() }
            .setCancelable(cancelable)
            .setOnCancelListener { listener.onExit() }
            .create()
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        dialog?.show()
    }

    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    interface OkExitDialogListener {
        fun onCancel()
        fun onMessageClick()
        fun onOk()
        fun onExit()
    }
}
