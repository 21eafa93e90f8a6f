// Settles R8-renamed names of androidx.compose.ui.input.pointer: the first commit's calls stay as written.

package d1

import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange

/** androidx.compose.ui.input.pointer.PointerEvent; a = changes. */
typealias g_2 = PointerEvent

val PointerEvent.a: List<PointerInputChange> get() = changes
