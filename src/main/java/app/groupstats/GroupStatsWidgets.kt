/*
 * Standalone composables for the group stats screens: an end-aligned settings button, three rating
 * stars spread along a bar, a clickable section header, an underlined page title, a framed stat
 * value cell and an icon cell with a rounded top border. They share no state: each one works only
 * from its parameters and the colours of MaterialTheme or the theme constants. statValueText and
 * iconLabel both use a 34dp width with a 4dp start padding.
 */
package app.groupstats

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorbelia.library.R
import theme.AppFontFamily
import theme.DividerGray
import theme.LightBackground
import theme.TextPrimary

// Small group-stats composables that stand on their own (moved out of GroupComposablesKt.kt as they were).

@Composable
fun settingsButton(onClick: () -> Unit, enabled: Boolean) {
    Box(Modifier.fillMaxWidth()) {
        Row(
            Modifier.height(50.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted spacer takes the row's free width, which pushes the icon button to the
            // end.
            Spacer(Modifier.fillMaxWidth().weight(1f))
            IconButton(
                onClick = onClick,
                modifier = Modifier.padding(end = 5.dp).testTag("groupOverviewSettingsButton")
            ) {
                // enabled changes only the tint, and the button runs onClick either way.
                Icon(
                    Icons.Outlined.Settings,
                    contentDescription = null,
                    tint = if (enabled) MaterialTheme.colors.primary else TextPrimary
                )
            }
        }
    }
}

@Composable
fun ratingStars(rating: Dp, count: Int, modifier: Modifier) {
    val starSize = 16.dp
    // rating is the full bar width. For 116dp, available = 100, so first = 42, third = 92 and
    // second = (100 - 42 + 8) / 2 + 42 - 8 = 67.
    val available = rating - starSize
    val halfStar = starSize / 2f
    // Three stars spread over the bar: left, middle and right end
    val first = available / 2f - halfStar
    val third = available - halfStar
    val second = (available - first + 8.dp) / 2f + first - halfStar
    // index runs from 1 to 3, so a count of 3 or more tints all three stars.
    for (index in 1 until 4) {
        // Each star starts from the caller's modifier, not from the previous star's, so all three
        // offsets are measured from the same origin and do not add up.
        val starModifier = modifier
            .offset(x = if (index == 2) second else if (index == 3) third else first)
            .size(starSize)
        // Earned stars are tinted icons. Stars up to 3 that are not earned use the untinted image,
        // so count 0 shows three untinted stars.
        if (index <= count) {
            Icon(painterResource(R.drawable.ic_rating_star), null, starModifier, tint = TextPrimary)
        } else {
            Image(painterResource(R.drawable.ic_rating_star), null, starModifier)
        }
    }
}

@Composable
fun sectionHeader(title: String, onClick: () -> Unit) {
    val color = MaterialTheme.colors.primary
    Row(Modifier.height(50.dp), verticalAlignment = Alignment.CenterVertically) {
        // Padding comes before clickable, so only the text reacts to a tap and the 24dp margins
        // around it do not.
        Text(
            title,
            Modifier.padding(start = 24.dp, end = 24.dp).clickable(onClick = onClick),
            color = color,
            fontSize = 16.sp,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun pageTitle(title: String) {
    // The colour is read here because MaterialTheme can only be read in a composable, and the
    // drawBehind lambda runs in a draw scope.
    val color = MaterialTheme.colors.primary
    Row(
        Modifier.height(50.dp).drawBehind {
            // The line runs along the bottom edge of the 50dp row, as wide as the row and 1dp
            // thick.
            drawLine(color, Offset(0f, size.height), Offset(size.width, size.height), strokeWidth = 1.dp.toPx())
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            title,
            Modifier.padding(start = 24.dp, end = 24.dp),
            color = color,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun statValueText(value: String) {
    // The background comes after the start padding, so the 4dp gap stays unpainted and the fill
    // covers only the 34dp cell.
    Box(
        Modifier.padding(start = 4.dp).width(34.dp).fillMaxWidth().fillMaxHeight()
            .background(LightBackground, RectangleShape)
    ) {
        // Dividers 1dp wide at both edges frame the value, and the text is cut off with an
        // ellipsis when it is wider than the cell.
        Divider(
            Modifier.align(Alignment.TopStart).fillMaxHeight().width(1.dp),
            color = DividerGray
        )
        Text(
            value,
            Modifier.align(Alignment.Center),
            color = TextPrimary,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.body1
        )
        Divider(
            Modifier.align(Alignment.TopEnd).fillMaxHeight().width(1.dp),
            color = DividerGray
        )
    }
}

@Composable
fun iconLabel(iconRes: Int, color: Color = TextPrimary, label: String?) {
    val iconSize = 34.dp
    // The offset moves the cell 12dp down when it is drawn, without changing the space it takes in
    // layout. The border's top corners are 50% rounded and its bottom corners are square. The
    // bottom padding sits inside the border, under the icon.
    Box(
        Modifier.offset(y = 12.dp).padding(start = 4.dp).width(iconSize)
            .border(1.dp, DividerGray, RoundedCornerShape(50, 50, 0, 0))
            .padding(bottom = 10.dp)
    ) {
        // label is the icon's content description and may be null.
        Icon(painterResource(iconRes), label, Modifier.size(iconSize), tint = color)
    }
}
