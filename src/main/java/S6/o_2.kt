@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of androidx.compose.ui.unit (TextUnitKt): the first commit's calls stay as written.

package S6

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.pack
import androidx.compose.ui.unit.sp

/**
 * Merged statics (the library ones; the app composables merged here are not settled): I = Int.sp and
 * L = isUnspecified on the packed long, N = pack (the calls pass (value, unitType)).
 */
object o_2 {
    @JvmStatic fun I(value: Int): Long = value.sp.packedValue
    @JvmStatic fun L(packedValue: Long): Boolean = TextUnit(packedValue).isUnspecified
    @JvmStatic fun N(value: Float, unitType: Long): Long = pack(unitType, value).packedValue
}
