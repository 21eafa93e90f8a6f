package app.input

import N0.l_2

import android.view.KeyEvent

/**
 * A componentized listener for [key events][KeyEvent].
 */
class KeyEventListener : l_2(), GoogleAuthHelper {
    /**
     * Callback invoked by [handlePreKeyEvent].
     */
    var onPreKeyEvent: ((KeyEventWrapper) -> Boolean)? = null

    /**
     * Callback invoked by [handleKeyEvent].
     */
    var onKeyEvent: ((KeyEventWrapper) -> Boolean)? = null

    /**
     * Returns false when no callback is set, which reports the event as not consumed.
     */
    override fun handlePreKeyEvent(event: KeyEvent): Boolean =
        onPreKeyEvent?.invoke(KeyEventWrapper(event)) ?: false

    /**
     * Each call builds a fresh wrapper around the event before handing it to the callback.
     */
    override fun handleKeyEvent(event: KeyEvent): Boolean =
        onKeyEvent?.invoke(KeyEventWrapper(event)) ?: false
}
