/*
 * Each time it is invoked, calls ratingStars with the stored width converted to dp as the rating,
 * along with the stored count and modifier.
 */
package app.groupstats

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class StatCellContent(
    private val width: Float,
    private val count: Int,
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        ratingStars(
            rating = width.dp,
            count = count,
            modifier = modifier
        )
    }
}
