/*
 * Draws a group's points leaderboard inside a BoxWithConstraints, deriving every horizontal
 * position from maxWidth so the label, scale and rows stay aligned at any width. The invoke
 * extension first computes shared widths. It then overlays a member-count box, a title label and
 * optional scale labels at TopStart offsets, and finally stacks a legend row, stat rows and a
 * footer row in a column. Rows come from two MutableState holders read during composition, so a
 * change to either recomposes this content: three placeholder rows appear while statsState holds
 * null, then one row per entry in peopleState.
 */
package app.groupstats

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.GroupStats
import com.dorbelia.core.models.RtdbGroupStatsPerson
import com.dorbelia.core.models.StatIntervalOption
import app.ui.shared.ContentBox
import app.checkout.ui.LoadingItemsContent
import androidx.compose.runtime.currentComposer
import app.theme.AppColors
import com.dorbelia.library.R

/**
 * memberCount feeds both the scale values and the count passed to each row, while statsState is
 * only checked for null here.
 */
class GroupLeaderboardContent(
    private val title: String,
    private val memberCount: Int,
    private val group: Group?,
    private val settings: CommunitySettings,
    private val highlighted: Boolean,
    private val onSelect: (Int) -> Unit,
    private val statsState: MutableState<GroupStats?>,
    private val peopleState: MutableState<List<RtdbGroupStatsPerson>>
) {
    /**
     * Needs a BoxWithConstraintsScope receiver because maxWidth and align come from it; as an
     * operator it is called like a function on an instance inside a BoxWithConstraints block.
     */
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // maxWidth.value is a plain dp number, and every width below is kept as a dp Float until
        // it is applied with .dp.
        val screenWidthDp = maxWidth.value
        val iconSize = 44f
        val gapPx = 8f
        // 8 for the gap and 114 reserved are taken from maxWidth, then 44 for the icon column and
        // 16 for the scale; for example, maxWidth 400 gives contentWidth 278, rowWidth 234,
        // scaleWidth 218 and cellWidth 109.
        val contentWidth = ((screenWidthDp - gapPx) - 114f)
        val rowWidth = contentWidth - iconSize
        val scaleWidth = rowWidth - 16f
        val cellWidth = scaleWidth / 2
        // Grows by 14 per title character plus 12, with a floor of 41: a 2-character title gives
        // 40, which is raised to 41, while "120" gives 54.
        val labelWidth = ((14f * title.length) + 12f).coerceAtLeast(41f)

        // The member count label is shown only for more than one member.
        if (memberCount > 1) {
            // The offset puts its left edge at cellWidth + iconSize (153 in the 400 example) and
            // 24 above the top, the point where the title label is centred.
            ContentBox(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .width(120.dp)
                    .height(48.dp)
                    .offset(x = (cellWidth + iconSize).dp, y = (-24).dp)
            ) {
                LoadingItemsContent(memberCount, 7)(this, currentComposer, 0)
            }
        }

        // Subtracting half of labelWidth centres the label on cellWidth + iconSize; with
        // labelWidth 54 in the 400 example, x = 153 − 27 = 126.
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .width(labelWidth.dp)
                .height(48.dp)
                .offset(x = ((cellWidth + iconSize) - (labelWidth / 2)).dp, y = (-4).dp)
        ) {
            // Drawn at the full label width as a tinted backdrop, with the title Column aligned
            // over it in the same Box.
            Icon(
                painter = painterResource(R.drawable.img_leaderboard),
                contentDescription = null,
                modifier = Modifier
                    .width(labelWidth.dp)
                    .align(Alignment.Center),
                tint = AppColors.bubbleTint
            )
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = gapPx.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = title,
                    color = Color.White,
                    style = MaterialTheme.typography.headlineMedium,
                )
                Text(
                    text = stringResource(R.string.points_suffix),
                    color = Color.White,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        // Scale labels at 0, a quarter, three quarters and the full width of the bars
        if (rowWidth >= 400f) {
            // rowWidth equals maxWidth − 166, so these labels need a box at least 566 wide;
            // axisOffset is 14, the left edge of each 60-wide label column.
            val axisOffset = iconSize - 30f
            Column(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .width(60.dp)
                    .offset(x = axisOffset.dp, y = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "0",
                    color = AppColors.axisLabel,
                    style = MaterialTheme.typography.headlineMedium,
                )
                Text(
                    text = stringResource(R.string.points_suffix),
                    color = AppColors.axisLabel,
                    fontWeight = FontWeight.Light,
                    style = MaterialTheme.typography.headlineMedium,
                )
            }
            // The values follow a linear scale that tops out at memberCount * 40, the same count
            // handed to every row; 3 members give 0, 30, 90 and 120. For maxWidth 600, scaleWidth
            // 418 places this column at 118.5.
            Column(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .width(60.dp)
                    .offset(x = (0.25f * scaleWidth + axisOffset).dp, y = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = (memberCount * 10).toString(),
                    color = AppColors.axisLabel,
                    style = MaterialTheme.typography.headlineMedium,
                )
                Text(
                    text = stringResource(R.string.points_suffix),
                    color = AppColors.axisLabel,
                    fontWeight = FontWeight.Light,
                    style = MaterialTheme.typography.headlineMedium,
                )
            }
            Column(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .width(60.dp)
                    .offset(x = (scaleWidth * 0.75f + axisOffset).dp, y = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = (memberCount * 30).toString(),
                    color = AppColors.axisLabel,
                    style = MaterialTheme.typography.headlineMedium,
                )
                Text(
                    text = stringResource(R.string.points_suffix),
                    color = AppColors.axisLabel,
                    fontWeight = FontWeight.Light,
                    style = MaterialTheme.typography.headlineMedium,
                )
            }
            // rowWidth − 16 equals scaleWidth, so this last column sits at scaleWidth +
            // axisOffset, which is 432 for maxWidth 600.
            Column(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .width(60.dp)
                    .offset(x = (axisOffset + rowWidth - 16f).dp, y = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = (memberCount * 40).toString(),
                    color = AppColors.axisLabel,
                    style = MaterialTheme.typography.headlineMedium,
                )
                Text(
                    text = stringResource(R.string.points_suffix),
                    color = AppColors.axisLabel,
                    fontWeight = FontWeight.Light,
                    style = MaterialTheme.typography.headlineMedium,
                )
            }
        }

        // Drawn after the overlays, so it paints over them. Its children are laid out in sequence
        // rather than by align and offset.
        Column(
            modifier = Modifier.padding(end = gapPx.dp)
        ) {
            // The contentWidth spacer pushes the three legend icons past the bar area.
            Row {
                Spacer(
                    modifier = Modifier
                        .height(42.dp)
                        .width(contentWidth.dp)
                )
                statLegendIcon(iconRes = R.drawable.ic_minutes, contentDescription = "minutes")
                statLegendIcon(iconRes = R.drawable.ic_star, tint = AppColors.star, contentDescription = "stars")
                statLegendIcon(iconRes = R.drawable.ic_streak, tint = AppColors.streak, contentDescription = "streak days")
            }

            val stats = statsState.value
            // Only while statsState is null, three rows with no person are drawn, in addition to
            // any peopleState rows rather than instead of them.
            val statRowCount = if (stats == null) 3 else 0
            repeat(statRowCount) {
                // Placeholder rows share every style argument with member rows; hideStats true
                // switches the bar colour, and a null group counts as not hidden.
                personStatsRow(
                    person = null,
                    iconSize = iconSize,
                    rowWidth = rowWidth,
                    cellWidth = cellWidth,
                    highlighted = highlighted,
                    color = if (group?.hideStats == true) AppColors.hiddenStats else AppColors.statsBar,
                    isDay = settings.type == StatIntervalOption.Day,
                    count = memberCount * 40,
                    onSelect = onSelect
                )
            }

            // A member's row hands its place in the list to onSelect.
            peopleState.value.forEachIndexed { index, person ->
                personStatsRow(
                    person = person,
                    iconSize = iconSize,
                    rowWidth = rowWidth,
                    cellWidth = cellWidth,
                    highlighted = highlighted,
                    color = if (group?.hideStats == true) AppColors.hiddenStats else AppColors.statsBar,
                    isDay = settings.type == StatIntervalOption.Day,
                    count = memberCount * 40,
                    index = index,
                    onSelect = onSelect
                )
            }

            // The footer repeats the contentWidth spacer so that its cells line up under the
            // legend row.
            Row {
                Spacer(
                    modifier = Modifier
                        .height(42.dp)
                        .width(contentWidth.dp)
                )
                // One 34-wide cell per legend icon, bordered with square top corners and bottom
                // corners rounded at 50 percent.
                repeat(3) {
                    Spacer(
                        modifier = Modifier
                            .offset(y = (-2).dp)
                            .padding(start = 4.dp)
                            .size(34.dp)
                            .border(1.dp, AppColors.gridLine, RoundedCornerShape(0, 0, 50, 50))
                            .padding(top = 4.dp)
                    )
                }
            }
        }
    }
}
