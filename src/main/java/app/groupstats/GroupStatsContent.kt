/*
 * Lays out a column of group statistics. Members and books read come first, followed by ebooks, an
 * italic caption row with a page count, audiobooks and paper books. Every value except
 * highlightedTotal arrives as a State and is read inside the column, so a change in any of them
 * recomposes the column. highlightedTotal is a plain value, fixed for each call.
 */
package app.groupstats

import androidx.compose.foundation.layout.Arrangement

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.sp
import app.components.StatItem
import app.theme.Dimens
import com.dorbelia.library.R

@Composable
fun GroupStatsContent(
    highlightedTotal: Long,
    highlightedCountState: State<Int>,
    countState: State<Long>,
    amountState: State<Long>,
    otherCountState: State<Long>,
    footerCountState: State<Long>,
) {
    val spacing = Dimens.spacing
    Column(modifier = Modifier.padding(bottom = spacing.base)) {
        // A spacer of base height takes the place of top padding and matches the base padding at
        // the bottom.
        Spacer(modifier = Modifier.height(spacing.base))
        // The member count is Int state, widened to Long so it fits StatItem like the other items.
        // Only the first two items pass true as the third argument.
        StatItem(highlightedCountState.value.toLong(), stringResource(R.string.members_label), true)
        StatItem(highlightedTotal, stringResource(R.string.books_read), true)
        StatItem(countState.value, stringResource(R.string.ebooks_label))
        // SpaceBetween puts the caption and the count at opposite ends, and the row is indented by
        // the inset spacing. Converting the inset to .value and back to .dp rebuilds the same Dp.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = (spacing.inset.value).dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = stringResource(R.string.pages_read_caption),
                fontSize = 12.sp,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.f,
            )
            // The number comes before the unit string, separated by one space. For example, 350
            // with a unit reading "pages" shows "350 pages".
            Text(
                text = "${amountState.value} ${stringResource(R.string.pages_unit)}",
                fontSize = 12.sp,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.f,
            )
        }
        StatItem(otherCountState.value, stringResource(R.string.audiobooks_label))
        StatItem(footerCountState.value, stringResource(R.string.paper_books_label))
    }
}
