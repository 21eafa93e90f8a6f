/*
 * Shows one chip per genre shelf, either as bare chips (kind 0) or wrapped in a full-width flow
 * layout (any other kind). Selection is read from whichever filter type filterType currently
 * holds. Clicks go to MultiStepLambda, which receives the shelf, filterType and selection.
 */
package app.search.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.shared.title
import app.ui.loans.MultiStepLambda
import app.ui.shared.FilterLayouts
import app.ui.shared.UiComposables
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.GenreShelf

// kind 0: genre shelf chips, other: genre section layout.
class GenreShelfFilterContent(
    val genres: List<GenreShelf>,
    val modifier: Modifier,
    val selection: MutableState<Map<FilterType, List<Any>>>,
    val filterType: MutableState<FilterType>,
    val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> for (item in genres) Box(modifier = modifier) {
                val title = item.title()
                // Checks the whole themaCodes value as one element of the list, and the result is
                // false when the current filter type has no entry.
                val sel = selection.value[filterType.value]?.contains(item.themaCodes) == true
                UiComposables.FilterChip(
                    text = title,
                    onClick = MultiStepLambda(item, filterType, selection, 18),
                    isSelected = sel,
                )
            }
            else -> FilterLayouts.FlowLayout(modifier = Modifier.fillMaxWidth()) {
                // Layout kind: rebuilds this class with kind 0 inside the flow layout.
                GenreShelfFilterContent(genres, modifier, selection, filterType, 0)()
            }
        }
    }
}
