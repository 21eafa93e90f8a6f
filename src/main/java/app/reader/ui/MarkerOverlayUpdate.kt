/*
 * Repeats one call to b7.g_2.r with the visible flag, page values and column count captured at
 * construction. It passes along the Composer it receives, plus the stored changed flags with bit 1
 * set, run through updateChangedFlags. changedArg is ignored.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.reader.ui

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Recomposes the marker overlay with the values it was first composed with. */
class MarkerOverlayUpdate(
    currentPage: Int,
    pageCount: Int,
    columnCount: Int,
    visible: Boolean,
    changed: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    val visible: Boolean = visible
    val currentPage: Int = currentPage
    val pageCount: Int = pageCount
    val columnCount: Int = columnCount
    val changed: Int = changed

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val updatedChanged = updateChangedFlags(changed or 1)
        // The argument order differs from the constructor's: visible comes first here.
        b7.g_2.r(visible, currentPage, pageCount, columnCount, composer, updatedChanged)
        return Unit
    }
}
