package app.groupstats

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.RtdbGroupStatsPerson
import app.theme.AppColors

/** A legend icon of the leaderboard, in the 34dp column of its stat ([GroupLeaderboardContent]). */
@Composable
fun statLegendIcon(iconRes: Int, tint: Color = Color.Unspecified, contentDescription: String) {
    Icon(painterResource(iconRes), contentDescription, Modifier.padding(start = 4.dp).size(34.dp), tint = tint)
}

/**
 * One leaderboard row of [GroupLeaderboardContent]: the member's initial in the [iconSize] column,
 * the name over a bar in [rowWidth], as long as its minutes against [count] minutes (the
 * scale's end) and a marker at [cellWidth] (the title bubble's midpoint), then the minutes, stars
 * and streak days under the legend's columns. A null [person] is an empty placeholder row; a
 * member's row is bold when [highlighted] and tapping it runs [onSelect] with the row's [index]. [isDay] is passed through
 * as the leaderboard gives it (the row draws alike for every period).
 */
@Composable
fun personStatsRow(
    person: RtdbGroupStatsPerson?,
    iconSize: Float,
    rowWidth: Float,
    cellWidth: Float,
    highlighted: Boolean,
    color: Color,
    isDay: Boolean,
    count: Int,
    onSelect: (Int) -> Unit,
    index: Int = 0,
) {
    val name = person?.let { it.displayName.ifEmpty { it.name } } ?: ""
    val minutes = (person?.secondsRead ?: 0L) / 60
    val share = if (count > 0) (minutes.toFloat() / count).coerceIn(0f, 1f) else 0f
    Row(Modifier.height(42.dp).then(if (person != null) Modifier.clickable { onSelect(index) } else Modifier),
        verticalAlignment = Alignment.CenterVertically) {
        Text(name.take(1), Modifier.width(iconSize.dp), fontWeight = FontWeight.Bold)
        Box(Modifier.width(rowWidth.dp).fillMaxHeight()) {
            Text(name, Modifier.padding(top = 2.dp), fontWeight = if (highlighted) FontWeight.Bold else null)
            Box(Modifier.align(Alignment.BottomStart).padding(bottom = 6.dp).width(((rowWidth - 16f) * share).dp).height(10.dp).background(color))
            Box(Modifier.offset(x = cellWidth.dp).width(2.dp).fillMaxHeight().background(AppColors.gridLine))
        }
        for (value in listOf(minutes, person?.stars ?: 0, person?.dayStreak ?: 0)) {
            Box(Modifier.padding(start = 4.dp).size(34.dp), contentAlignment = Alignment.Center) {
                Text(if (person == null) "" else value.toString())
            }
        }
    }
}
