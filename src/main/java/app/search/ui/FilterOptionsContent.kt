/*
 * Renders the age-range and sort-option chips of a filter panel, choosing one of four composable
 * variants by kind. The two layout kinds each build a new instance with the matching chip kind (0
 * or 2) and run it inside a full-width flow layout, passing on the same modifier and selection.
 * Age chips read the Age entry of the filter map and toggle it through FilterToggle. Sort chips
 * compare their Sort and SortOrder pair with the state value and hand clicks to CapturedLambda.
 * Because selection is untyped, kind must match what the state holds, or the casts fail at
 * runtime.
 */
package app.search.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.downloads.AgeRangeTables
import app.ordering.CapturedLambda
import app.ui.shared.FilterLayouts
import app.ui.shared.UiComposables
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.Sort
import com.dorbelia.core.models.SortOrder
import com.dorbelia.library.R

// kind 0: age chips, 1: age section layout, 2: sort chips, other: sort section layout.
// selection holds the filter map for the age kinds and the chosen sort option for the sort kinds.
class FilterOptionsContent(
    val modifier: Modifier,
    val selection: MutableState<*>,
    val kind: Int,
) : @Composable () -> Unit {
    /**
     * Needed because selection is MutableState<*> and is cast to a filter map or read as a sort
     * pair, depending on kind.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> for (range in AgeRangeTables.kidAgeRanges) Box(modifier = modifier) {
                // Order matters: 0..0 matches the first branch and shows the newborn text rather
                // than "< 1". A range 0..2 gives "< 3" plus the years unit, and 4..6 gives "4-6"
                // plus the unit.
                val label = when {
                    range.last == 0 -> UiComposables.stringResource(R.string.age_newborn)
                    range.first == 0 -> "< ${range.last + 1} " + UiComposables.stringResource(R.string.years_unit)
                    range.last == 99 -> UiComposables.stringResource(R.string.age_adult)
                    else -> "${range.first}-${range.last} " + UiComposables.stringResource(R.string.years_unit)
                }
                // The lookup is null-safe, so a map without an Age entry leaves every age chip
                // unselected.
                val sel = (selection.value as Map<FilterType, List<Any>>)[FilterType.Age]?.contains(range) == true
                UiComposables.FilterChip(
                    text = label,
                    onClick = FilterToggle(range, selection as MutableState<Map<FilterType, List<Any>>>, 1),
                    isSelected = sel,
                )
            }
            // Layout kind: wraps the chip kind 0 instance in a flow layout with the same state.
            1 -> FilterLayouts.FlowLayout(modifier = Modifier.fillMaxWidth()) {
                FilterOptionsContent(modifier, selection, 0)()
            }
            2 -> for (item in AgeRangeTables.ageRangeLazy.value as List<Pair<Sort, SortOrder>>) Box(modifier = modifier) {
                // Only Title uses SortOrder to pick its text. The other sorts ignore the order,
                // and any unlisted Sort falls back to the relevance text.
                val stringRes = when (item.first) {
                    Sort.Title -> if (item.second == SortOrder.Asc) R.string.sort_title_asc else R.string.sort_title_desc
                    Sort.Author -> R.string.sort_author
                    Sort.PublishDate -> R.string.sort_publish_date
                    Sort.Lix -> R.string.sort_lix
                    else -> R.string.sort_relevance
                }
                // Whole-pair equality, so a chip is selected only when both the sort and its order
                // match the stored value.
                val sel = item == selection.value
                UiComposables.FilterChip(
                    text = UiComposables.stringResource(stringRes),
                    onClick = remember(selection, item) { CapturedLambda(26, item, selection) },
                    isSelected = sel,
                )
            }
            else -> FilterLayouts.FlowLayout(modifier = Modifier.fillMaxWidth()) {
                FilterOptionsContent(modifier, selection, 2)()
            }
        }
    }
}
