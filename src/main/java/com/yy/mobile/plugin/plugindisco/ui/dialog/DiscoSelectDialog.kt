/*
 * Full-width dialog that shows the disco selection layout when it is created, with a back button
 * that dismisses it. onCreate checks the activity first. If that check fails, it logs and returns
 * before any content view or listener is set, leaving the dialog empty.
 */
package com.yy.mobile.plugin.plugindisco.ui.dialog

import android.content.Context
import android.os.Bundle
import android.widget.ImageView

import com.yy.mobile.plugin.plugindisco.R
import com.yy.mobile.util.log.MLog

class DiscoSelectDialog(context: Context, bundle: Bundle) : BaseDiscoDialog(context, R.style.dsc_fullwith_dialog) {

    override fun clear() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MLog.info(getTAG(), "discoEntranceConfig")
        // This check has to come before setContentView, so an invalid activity never gets the
        // layout inflated or the listeners attached.
        if(!checkActivityValid()){
            MLog.info(getTAG(), "discoEntranceConfig ActivityInvalid....")
            return
        }
        setContentView(R.layout.dsc_layout_select_disco)
        findViewById<ImageView>(R.id.disco_select_back).setOnClickListener{
            dismiss()
        }
        findViewById<ImageView>(R.id.disco_select_help).setOnClickListener{

        }
        findViewById<ImageView>(R.id.disco_select_refresh).setOnClickListener{

        }
    }

}
