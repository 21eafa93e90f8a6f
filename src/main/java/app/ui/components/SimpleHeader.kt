/*
 * Draws a header row with a centered title and optional subtitle between two side slots. Each slot
 * shows an icon button when an icon id is given and a 44dp spacer otherwise, so the title stays
 * centered. The row's minimum height and vertical padding come from the constants at the bottom,
 * and totalHeight adds them together.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.buttons.ActionIconButton
import app.theme.Dimens
import y0.b

/**
 * Only title is required. All icon, subtitle and click parameters default to absent or no-op.
 */
@Composable
fun ShowSimpleHeader(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    useAlternateTitleStyle: Boolean = false,
    italicTitle: Boolean = false,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    onLeadingClick: () -> Unit = {},
    onTrailingClick: () -> Unit = {}
) {
    // The caller's modifier is chained after the built-in minimum height and padding. Caller
    // modifiers therefore add to that sizing instead of replacing it.
    Row(
        modifier = zc.a_2.Y(Modifier.defaultMinSize(minHeight = baseHeight))
            .padding(horizontal = 20.dp, vertical = extraHeight)
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 44dp spacer takes the place of a missing icon
        leadingIcon?.let {
            // The leading button has no test tag, unlike the trailing one.
            ActionIconButton(onClick = onLeadingClick, icon = it)
        } ?: Spacer(Modifier.size(44.dp))

        // As the only weighted child, the column takes all the width left after both side slots.
        Column(
            modifier = Modifier.weight(2f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // h3 is used when the alternate style is requested, otherwise h2. Both are read from
            // the current MaterialTheme.
            val titleStyle = if (useAlternateTitleStyle) {
                MaterialTheme.typography.h3
            } else {
                MaterialTheme.typography.h2
            }
            Text(
                text = title,
                modifier = Modifier.testTag("simpleHeaderTitle"),
                color = MaterialTheme.colors.primaryVariant,
                fontStyle = if (italicTitle) FontStyle.Italic else FontStyle.Normal,
                textAlign = TextAlign.Center,
                style = titleStyle
            )
            // An empty but non-null subtitle still adds a Text, so it takes up space.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = MaterialTheme.colors.primaryVariant,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.f,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h5
                )
            }
        }

        // This mirrors the leading slot, so the title is centered only when both sides end up the
        // same width.
        trailingIcon?.let {
            ActionIconButton(
                modifier = Modifier.testTag("simpleHeaderRhsIcon"),
                onClick = onTrailingClick,
                icon = it
            )
        } ?: Spacer(Modifier.size(44.dp))
    }
}

val baseHeight = 75.dp
/**
 * This value is applied as the row's vertical padding, both above and below the content.
 */
val extraHeight = Dimens.verticalPadding
/**
 * Adds one padding to the base height. For example, with a padding of 16dp this gives 91dp.
 */
val totalHeight = baseHeight + extraHeight
