/*
 * Calls LibraryCardList.FormShape again with the stored modifier, ShapeSpec and width, using the
 * composer passed to invoke.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.signup

import androidx.compose.ui.Modifier
import app.formmodels.ShapeSpec
import app.signup.LibraryCardList
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class FormSectionLambda(
    val modifier: Modifier,
    val formStyle: ShapeSpec,
    val width: Float,
    val changedFlags: Int
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 of the stored flags is set first, and p2 is not used.
        val changed = updateChangedFlags(changedFlags or 0x00000001)
        LibraryCardList.FormShape(modifier, formStyle, width, p1, changed)
    }
}
