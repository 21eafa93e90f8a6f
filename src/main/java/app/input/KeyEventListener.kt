/*
 * Adapts Compose key input to two optional callbacks: each event is unwrapped to its native
 * Android KeyEvent, wrapped in KeyEventWrapper and passed to the matching callback.
 */
package app.input

import android.view.KeyEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyInputModifierNode

/**
 * A componentized listener for [key events][KeyEvent].
 */
class KeyEventListener : Modifier.Node(), KeyInputModifierNode {
    /**
     * Callback invoked by [onPreKeyEvent].
     */
    var onPreKeyEvent: ((KeyEventWrapper) -> Boolean)? = null

    /**
     * Callback invoked by [onKeyEvent].
     */
    var onKeyEvent: ((KeyEventWrapper) -> Boolean)? = null

    /**
     * With no callback set, the event is reported as unconsumed (false), so it keeps propagating.
     */
    override fun onPreKeyEvent(event: androidx.compose.ui.input.key.KeyEvent): Boolean =
        onPreKeyEvent?.invoke(KeyEventWrapper(event.nativeKeyEvent)) ?: false

    override fun onKeyEvent(event: androidx.compose.ui.input.key.KeyEvent): Boolean =
        onKeyEvent?.invoke(KeyEventWrapper(event.nativeKeyEvent)) ?: false
}
