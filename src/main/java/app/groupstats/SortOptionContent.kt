package app.groupstats

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import com.dorbelia.library.R

private class SortOptionContent(
    val selectedOption: SortOption,
    val onSelect: () -> Unit,
    val optionType: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, size: Int) {
        // Type 0 is the name chip, 1 the pages chip, and any other value the hours chip; a chip is
        // highlighted only when the selected option matches its own.
        when (optionType) {
            0 -> {
                intervalChip(
                    labelRes = R.string.group_stats_sort_name,
                    click = onSelect,
                    adaptedText = selectedOption == SortOption.Name
                )
            }
            1 -> {
                intervalChip(
                    labelRes = R.string.group_stats_sort_pages,
                    click = onSelect,
                    adaptedText = selectedOption == SortOption.WordPrMin
                )
            }
            else -> {
                intervalChip(
                    labelRes = R.string.group_stats_sort_hours,
                    click = onSelect,
                    adaptedText = selectedOption == SortOption.TotalMin
                )
            }
        }
    }
}
