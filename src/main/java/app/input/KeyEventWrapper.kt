package app.input

import android.view.KeyEvent

/**
 * A small wrapper class around [KeyEvent] to add [equality][equals] and
 * [hash code][hashCode] to key events.
 */
class KeyEventWrapper(
    /**
     * The wrapped object.
     */
    val keyEvent: KeyEvent
) {
    /**
     * Two wrappers are equal when their wrapped events are equal, so equality follows KeyEvent's
     * own equals; comparing with a non-wrapper gives false.
     */
    override fun equals(other: Any?): Boolean = (other as? KeyEventWrapper)?.keyEvent == keyEvent
    override fun hashCode(): Int = keyEvent.hashCode()
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$keyEvent)"
}
