// Settles R8-renamed names of androidx.compose.ui.input.pointer: the first commit's calls stay as written.

package d1

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDown

/** PointerEventKt statics: a = changedToDown, e = PointerType.equals-impl0 on raw ints. */
object n {
    @JvmStatic fun a(change: PointerInputChange): Boolean = change.changedToDown()
    @JvmStatic fun e(first: Int, second: Int): Boolean = first == second
}
