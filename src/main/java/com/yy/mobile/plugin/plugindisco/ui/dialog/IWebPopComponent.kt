package com.yy.mobile.plugin.plugindisco.ui.dialog

/**
 * Contract for hideable web popups, plus bundle key names for source and URL.
 */
interface IWebPopComponent {
    companion object {
        const val BUNDLE_FROM: String = "FROM"
        const val BUNDLE_URL: String = "URL"
    }

    fun hide()
}
