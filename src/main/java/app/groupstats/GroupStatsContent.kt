package app.groupstats

import androidx.compose.foundation.layout.Arrangement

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

/**
 * Stats column: two emphasized items, one plain item, an italic caption row, then two more plain
 * items.
 */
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
        Spacer(modifier = Modifier.height(spacing.base))
        // The Int state is widened to Long so every StatItem receives the same type.
        StatItem(highlightedCountState.value.toLong(), stringResource(2131886599), true)
        StatItem(highlightedTotal, stringResource(2131887393), true)
        StatItem(countState.value, stringResource(2131886865))
        // Caption text sits on the left and the amount with its unit label on the right, in one
        // full-width row.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = (spacing.inset.value).dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = stringResource(2131887287),
                fontSize = 12.sp,
                fontStyle = FontStyle.Italic,
                fontWeight = u1.y_2.f,
            )
            // The amount and its label are joined with a single space into one string.
            Text(
                text = "${amountState.value} ${stringResource(2131887183)}",
                fontSize = 12.sp,
                fontStyle = FontStyle.Italic,
                fontWeight = u1.y_2.f,
            )
        }
        StatItem(otherCountState.value, stringResource(2131886582))
        StatItem(footerCountState.value, stringResource(2131887325))
    }
}
