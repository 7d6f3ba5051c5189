// Replacement for the host app's RelativeLayout.
package com.yy.mobile.memoryrecycle.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class YYRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs)
