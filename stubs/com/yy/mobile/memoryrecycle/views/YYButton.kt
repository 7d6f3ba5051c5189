// Replacement for the host app's Button.
package com.yy.mobile.memoryrecycle.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class YYButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs)
