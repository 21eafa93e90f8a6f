// Settles R8-renamed names of androidx.compose.ui.input.key: the first commit's calls stay as written.

package b1

import androidx.compose.ui.input.key.KeyEvent

/** androidx.compose.ui.input.key.KeyEvent (wraps android.view.KeyEvent); a = nativeKeyEvent. */
typealias b_2 = KeyEvent

val KeyEvent.a: android.view.KeyEvent get() = nativeKeyEvent
