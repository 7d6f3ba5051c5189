package com.yy.mobile.plugin.plugindisco.event

import android.os.Bundle

/**
 * 请求展示弹窗，type取DiscoConstants.DIALOG_TYPE。
 */
class Disco_OnDiscoDialogShow_EventArgs(val type: Int, val bundle: Bundle)
