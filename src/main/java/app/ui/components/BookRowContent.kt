/*
 * Draws a message row with an optional leading icon, a title, message text with an optional
 * action, and an optional close button. The close button is placed over the row's top end instead
 * of inside it. `showClose` therefore both adds that button and reserves padding in the row for
 * it. `centered` changes the column arrangement, the title's top padding and the close button's
 * top padding together.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import app.theme.Dimens.spacing as Dimens
import toast.ToastMessage

@Composable
fun BookRowContent(
    backgroundColor: Color,
    showClose: Boolean,
    centered: Boolean,
    onClose: () -> Unit,
    iconRes: Int?,
    iconSize: Dp,
    contentColor: Color,
    title: String?,
    bold: Boolean,
    message: String?,
    actionLabel: String?,
    onAction: () -> Unit,
    titleRes: Int?
) {
    Box {
        // The 44 dp end padding leaves room for the close button, which sits on top of this row.
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .background(backgroundColor)
                .padding(end = if (showClose) 44.dp else 0.dp)
        ) {
            // Without an icon, a 10 dp spacer plus the column's small start padding fill the
            // leading space instead.
            if (iconRes != null) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.padding(start = Dimens.small, top = Dimens.small).size(iconSize),
                    tint = contentColor
                )
            } else {
                Spacer(modifier = Modifier.width(10.dp))
            }

            // The end padding widens when the close button is shown.
            Column(
                modifier = Modifier.padding(
                    start = if (iconRes == null) Dimens.small else 0.dp,
                    end = if (showClose) Dimens.medium else Dimens.small
                ),
                verticalArrangement = if (centered) Arrangement.Center else Arrangement.Top
            ) {
                // Falls back to the title resource when no title text is given
                var text = title ?: ""
                // A null title and an empty title both lead to the resource fallback. If
                // `titleRes` is also null, the title is shown empty.
                if (text.isEmpty()) {
                    text = if (titleRes != null) stringResource(titleRes) else ""
                }
                // The test tag lets UI tests find the title. `bold` selects Black weight, and
                // otherwise the weight from `headlineMedium` applies.
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(top = if (centered) Dimens.large else Dimens.medium)
                        .testTag("toastTitle"),
                    color = contentColor,
                    fontWeight = if (bold) FontWeight.Black else null,
                    style = MaterialTheme.typography.headlineMedium
                )
                // A null action label is passed on as an empty string.
                ToastMessage(message, actionLabel ?: "", onAction, null, null)
            }
        }

        // Only when `centered` is false does the button get top padding.
        if (showClose) {
            IconButton(
                onClick = { onClose() },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = if (centered) 0.dp else Dimens.small)
            ) {
                // The close icon has no content description and uses the same tint as the text.
                Icon(Icons.Default.Close, contentDescription = null, tint = contentColor)
            }
        }
    }
}
