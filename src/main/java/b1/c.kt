@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.ui.input.key: the first commit's calls stay as written.

package b1

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.type

/**
 * Merged statics (the library ones; the app members merged here are not settled): B = KeyEvent.type as
 * its raw int (getType-ZmokQxo on the wrapped android KeyEvent), r = KeyEventType.equals-impl0.
 */
object c {
    @JvmStatic fun B(event: Any): Int =
        (if (event is KeyEvent) event else KeyEvent(event as android.view.KeyEvent)).type.value
    @JvmStatic fun r(first: Int, second: Int): Boolean = first == second
}
