/*
 * Calls LibraryCardList.ShapeRow again with the modifier, pager state, width, height and default
 * flags stored at construction, using the composer handed to invoke.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.signup

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Modifier
import app.signup.LibraryCardList
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ButtonLambda(
    val modifier: Modifier,
    val state: PagerState,
    val width: Float,
    val height: Float,
    val changedFlags: Int,
    val defaultFlags: Int
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 is set on the stored flags before they are passed on, and the incoming p2 is not
        // used.
        val changed = updateChangedFlags(changedFlags or 0x00000001)
        LibraryCardList.ShapeRow(modifier, state, width, height, p1, changed, defaultFlags)
    }
}
