package com.telnetro.readingsystem.base

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView

import app.reader2.TelnetroView

@SuppressLint("ViewConstructor")
class TelnetroReadingSystemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TelnetroView(context, attributeSet, defStyleAttr) {
    /**
     * Returns a instance of [ReadingSystemEngine] for the current view.
     */
    val readingSystemEngine: ReadingSystemEngine
        get() = readingSystemEngineInternal

    /**
     * Each read delegates to getWebViewInternal rather than returning a stored field.
     */
    val webView: WebView
        get() = webViewInternal!!

    /**
     * Permanently destroys the view and its resources. Be sure to call this when the view will not be used anymore.
     */
    fun destroy() = destroyInternal()

    /**
     * Either callback may be omitted, because both default to null.
     */
    fun setOnStartActionModeCallbacks(
        onPrepareActionMode: ((mode: ActionMode?, menu: Menu?) -> Boolean)? = null,
        onActionItemClicked: ((mode: ActionMode, item: MenuItem) -> Boolean)? = null
    ) {
        setOnStartActionModeCallbacksInternal(onPrepareActionMode, onActionItemClicked)
    }

    fun setWebChromeClient(customWebChromeClient: TelnetroWebChromeClient) {
        setWebChromeClientInternal(customWebChromeClient)
    }

    /**
     * The callback takes no arguments, so it receives no crash details.
     */
    fun setOnRendererProcessCrash(onRendererCrash: () -> Unit) {
        setOnRendererProcessCrashInternal(onRendererCrash)
    }
}
