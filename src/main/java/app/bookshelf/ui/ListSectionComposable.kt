/*
 * Restartable composable lambda that redraws a four-book row from its stored cover size, book
 * list, cover config and layout flags, ignoring the changed argument it receives.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.bookshelf.ui

import app.internal.util.EdgeTreatment
import app.ui.rx.BoundFunctionReference
import com.dorbelia.core.models.IBaseBook
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ListSectionComposable(
    private val coverHeight: Float,
    private val coverWidth: Float,
    private val list: List<*>,
    private val coverConfig: BoundFunctionReference?,
    private val isLandscape: Boolean,
    private val isExpanded: Boolean,
    private val flags: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val changedFlags = updateChangedFlags(flags or 1)
        // The cast to List<IBaseBook> is unchecked, so a wrong element type shows up only where
        // fourBookRow reads the elements.
        EdgeTreatment.fourBookRow(coverHeight, coverWidth, list as List<IBaseBook>, coverConfig, isLandscape, isExpanded, composer, changedFlags)
    }
}
