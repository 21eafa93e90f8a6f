/*
 * Draws one sort chip chosen by optionType: 0, 1 and any other value pick the name, pages and
 * hours labels. Each chip is marked selected when selectedOption equals its GroupSort value, and
 * all three share the same onSelect callback.
 */
package app.groupstats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.groups.GroupSort
import kotlin.jvm.functions.Function2
import com.dorbelia.library.R

private class SortOptionContent(
    val selectedOption: GroupSort,
    val onSelect: () -> Unit,
    val optionType: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The chosen composable lambda is run with the given Composer and a changed value of 0, so
        // the incoming changed flags are not passed on.
        val chip: @Composable () -> Unit = when (optionType) {
            0 -> {
                {
                    intervalChip(
                        labelRes = R.string.group_stats_sort_name,
                        onSelect = onSelect,
                        selected = selectedOption == GroupSort.Name
                    )
                }
            }
            1 -> {
                {
                    intervalChip(
                        labelRes = R.string.group_stats_sort_pages,
                        onSelect = onSelect,
                        selected = selectedOption == GroupSort.WordPrMin
                    )
                }
            }
            else -> {
                {
                    // Any optionType other than 0 or 1, negative values included, lands here.
                    intervalChip(
                        labelRes = R.string.group_stats_sort_hours,
                        onSelect = onSelect,
                        selected = selectedOption == GroupSort.TotalMin
                    )
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (chip as (Composer, Int) -> Unit)(composer, 0)
    }
}
