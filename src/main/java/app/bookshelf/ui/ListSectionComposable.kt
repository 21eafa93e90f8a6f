@file:Suppress("INVISIBLE_REFERENCE")
package app.bookshelf.ui

import app.internal.util.EdgeTreatment
import app.ui.rx.BoundFunctionReference
import com.dorbelia.core.models.IBaseBook
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ListSectionComposable(
    private val spacing: Float,
    private val elevation: Float,
    private val items: List<*>,
    private val state: BoundFunctionReference?,
    private val isSelected: Boolean,
    private val isEnabled: Boolean,
    private val flags: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 1 is added to the stored flags; the changed argument is ignored.
        val changedFlags = updateChangedFlags(flags or 1)
        // Arguments are forwarded unchanged in constructor order.
        EdgeTreatment.fourBookRow(spacing, elevation, items as List<IBaseBook>, state, isSelected, isEnabled, composer, changedFlags)
    }
}
