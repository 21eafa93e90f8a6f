@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.ui.unit (IntOffsetKt) and androidx.navigation: the first commit's calls stay as written.

package S6

import android.view.View
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavController
import androidx.navigation.Navigation

/** Merged statics (the library ones): h = IntOffset(x, y) as its packed long, p = Navigation.findNavController(view). */
object h_2 {
    @JvmStatic fun h(x: Int, y: Int): Long = IntOffset(x, y).packedValue
    @JvmStatic fun p(view: View): NavController = Navigation.findNavController(view)
}
