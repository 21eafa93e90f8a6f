/*
 * Stand-alone pieces of the community screen: an add-group control shown either as a labelled
 * button or as a ringed icon, a fixed-width button, the group table's header row with its divider,
 * and an icon-title row. None of them holds state. Each draws from its arguments, string and
 * drawable resources, and AppColors, and passes clicks straight to the lambda it is given.
 */
package app.checkout.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.AppButton
import app.ui.components.ButtonSize
import app.theme.AppColors
import com.dorbelia.library.R

// Small community composables that stand on their own (moved out of AppConfigHolder.kt as they were).

/** Shows either a labelled add button or a circular add icon. */
@Composable
fun ActionBanner(onClick: () -> Unit, value: Boolean) {
    // True gives the labelled button and false gives the compact circular icon, with the same 24dp
    // end gap and the same onClick in both cases.
    if (value) {
        AppButton(
            text = stringResource(R.string.create_group_short),
            modifier = Modifier.padding(end = 24.dp),
            color = MaterialTheme.colors.primary,
            iconRes = R.drawable.ic_add_circle,
            onClick = onClick,
            showBorder = false,
        )
    } else {
        // The ring and the icon tint use one accent value, so they always change together.
        val accent = AppColors.Accent
        // Padding comes before border and clickable, so the 24dp gap lies outside the ring and
        // only the ringed area reacts to taps.
        Box(Modifier.padding(end = 24.dp).border(2.dp, accent, CircleShape).clickable(onClick = onClick)) {
            Icon(painterResource(R.drawable.ic_add_circle), null, Modifier.size(55.dp), accent)
        }
    }
}

@Composable
fun ShowMoreButton(showMore: () -> Unit) {
    // The fixed 180dp width keeps the button the same size whatever the length of its label.
    AppButton(
        text = stringResource(R.string.share),
        modifier = Modifier.width(180.dp),
        size = ButtonSize.Large,
        onClick = showMore,
    )
}

/** Column headers of the community table followed by a divider. */
@Composable
fun CommunityInfoSection(modifier: Modifier = Modifier) {
    val fontSize = 14.sp
    Row(Modifier.background(AppColors.Surface, RectangleShape)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 10.dp)) {
            // The weights 0.25, 0.15, 0.25, 0.25 and 0.1 add up to 1, so the five headers share
            // the whole padded width; only the name column gets an extra 24dp start inset.
            Column(Modifier.weight(0.25f)) {
                Text(stringResource(R.string.group_table_header_name), Modifier.padding(start = 24.dp), color = AppColors.Dark, fontSize = fontSize, fontWeight = FontWeight.SemiBold)
            }
            Column(Modifier.weight(0.15f)) {
                Text(stringResource(R.string.group_table_header_streak), color = AppColors.Dark, fontSize = fontSize, fontWeight = FontWeight.SemiBold)
            }
            Column(Modifier.weight(0.25f)) {
                Text(stringResource(R.string.group_table_header_minutes), color = AppColors.Dark, fontSize = fontSize, fontWeight = FontWeight.SemiBold)
            }
            Column(Modifier.weight(0.25f)) {
                Text(stringResource(R.string.group_table_header_books), color = AppColors.Dark, fontSize = fontSize, fontWeight = FontWeight.SemiBold)
            }
            // Only the narrow stars column centres its header; the others are start-aligned.
            Column(Modifier.weight(0.1f), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.group_table_header_stars), color = AppColors.Dark, fontSize = fontSize, fontWeight = FontWeight.SemiBold)
            }
        }
    }
    // The caller's modifier reaches only this divider wrapper, not the header row above it; its
    // 24dp horizontal padding matches the header row's, so the line spans the same width.
    Column(modifier.padding(horizontal = 24.dp).fillMaxWidth()) {
        Divider(color = AppColors.Divider, thickness = 1.dp)
    }
}

@Composable
fun IconTitleRow(iconRes: Int, titleRes: Int, tint: Color = AppColors.Dark) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Only the icon takes the tint; the title is AppColors.Dark whatever tint is passed.
        Icon(painterResource(iconRes), null, tint = tint)
        // Weight 1 lets the title fill whatever width the icon leaves at its natural size.
        Text(
            stringResource(titleRes),
            Modifier.weight(1f),
            color = AppColors.Dark,
            style = MaterialTheme.typography.caption,
        )
    }
}
