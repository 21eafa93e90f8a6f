package app.search.ui

import androidx.compose.runtime.MutableState
import app.ui.shared.UiComposables
import com.dorbelia.core.models.FilterType

// Click handler of a range chip: kind 0 toggles a lix range, any other kind an age range.
class FilterToggle(
    val range: IntRange,
    val selection: MutableState<Map<FilterType, List<Any>>>,
    val kind: Int,
) : (Boolean) -> Unit {
    /**
     * The chip's checked state is ignored; each call flips the range in the selection, so the
     * current map alone decides add or remove.
     */
    override fun invoke(checked: Boolean) {
        when (kind) {
            0 -> UiComposables.toggle(selection, FilterType.Lix, range)
            else -> UiComposables.toggle(selection, FilterType.Age, range)
        }
    }
}
