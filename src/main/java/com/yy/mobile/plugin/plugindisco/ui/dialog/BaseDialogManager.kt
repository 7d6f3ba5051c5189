/*
 * Ties each manager's event registration to its lifetime: constructing one adds it to
 * ICoreManagerBase, and clear() removes it.
 */
package com.yy.mobile.plugin.plugindisco.ui.dialog

import com.yy.android.sniper.api.event.EmptyEventCompat
import com.yymobile.core.ICoreManagerBase

/**
 * 弹窗管理基类，子类需要实现逻辑。
 *
 */
open class BaseDialogManager : EmptyEventCompat(){

    init {
        ICoreManagerBase.addClient(this)
    }

    /**
     * 清理工作资源操作。
     */
    open fun clear(){
        ICoreManagerBase.removeClient(this)
    }

}
