/*
 * Draws a menu of reading modes with up to three rows, always in the order MediaOverlay, TTS,
 * AudioBook. A row appears only when its mode is in `features`. Tapping MediaOverlay or TTS writes
 * that mode into the shared `viewModel` state. Tapping AudioBook calls `onClick` instead. For that
 * row, `enabled` acts as a busy flag: it turns off the row's taps and swaps its icon for a
 * spinner. PageNavigatorSheet shows the same rows inside a SheetContainer.
 */
package app.reader.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorbelia.library.R
import app.playback.isModeEnabled
import app.reader.ReaderMode
import app.reader.TtsPlayer
import app.ui.SheetContainer
import app.ui.components.LoadingIndicator
import app.util3.AppFonts
import app.theme.Dimens

/**
 * All arguments are passed through unchanged, so the sheet and the bare list behave the same.
 */
@Composable
fun PageNavigatorSheet(
    features: List<ReaderMode>,
    settings: TtsPlayer,
    viewModel: MutableState<ReaderMode?>,
    backgroundColor: Color,
    enabled: Boolean,
    onClick: () -> Unit
) {
    SheetContainer {
        PageNavigator(features, settings, viewModel, backgroundColor, enabled, onClick)
    }
}

/**
 * Each mode is checked with contains, so an empty list draws nothing. Repeating a mode in
 * `features` still gives one row.
 */
@Composable
fun PageNavigator(
    features: List<ReaderMode>,
    settings: TtsPlayer,
    viewModel: MutableState<ReaderMode?>,
    backgroundColor: Color,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // MediaOverlay button
    if (features.contains(ReaderMode.MediaOverlay)) {
        // Taps are allowed or refused by isModeEnabled for this mode. When it returns false, the
        // row stays visible but ignores taps.
        Row(
            modifier = Modifier.clickable(
                enabled = isModeEnabled(settings, ReaderMode.MediaOverlay),
                role = Role.Button,
                onClick = {
                    viewModel.value = ReaderMode.MediaOverlay
                }
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description because the text beside it labels the row. The
            // TTS row uses the same drawable.
            Icon(
                painter = painterResource(R.drawable.ic_read_aloud),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = Dimens.spacing.medium,
                        top = Dimens.spacing.extraSmall,
                        bottom = Dimens.spacing.extraSmall
                    )
                    .size(44.dp)
            )
            // Labels stay on one line and are cut with an ellipsis, so a long translation cannot
            // make this row taller than the others.
            Text(
                text = stringResource(R.string.selected_media_overlay),
                modifier = Modifier.padding(
                    start = Dimens.spacing.small,
                    top = Dimens.spacing.extraSmall,
                    end = Dimens.spacing.large,
                    bottom = Dimens.spacing.small
                ),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.fontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // Separator line under the option
        Box(modifier = Modifier.background(backgroundColor, RectangleShape).height(1.dp))
    }
    // This block mirrors the MediaOverlay row, but it writes ReaderMode.TTS and asks isModeEnabled
    // about TTS.
    if (features.contains(ReaderMode.TTS)) {
        Row(
            modifier = Modifier.clickable(
                enabled = isModeEnabled(settings, ReaderMode.TTS),
                role = Role.Button,
                onClick = {
                    viewModel.value = ReaderMode.TTS
                }
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_read_aloud),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = Dimens.spacing.medium,
                        top = Dimens.spacing.extraSmall,
                        bottom = Dimens.spacing.extraSmall
                    )
                    .size(44.dp)
            )

            // R.string.tts is used as a format string, and the settings string is inserted into it
            // as the argument.
            Text(
                text = stringResource(R.string.tts, stringResource(R.string.settings)),
                modifier = Modifier.padding(
                    start = Dimens.spacing.small,
                    top = Dimens.spacing.extraSmall,
                    end = Dimens.spacing.large,
                    bottom = Dimens.spacing.small
                ),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.fontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // Separator line under the option
        Box(modifier = Modifier.background(backgroundColor, RectangleShape).height(1.dp))
    }
    // AudioBook is the last row, so it has no separator under it.
    if (features.contains(ReaderMode.AudioBook)) {
        // Taps are allowed only when `enabled` is false. For example, enabled = true means the row
        // ignores taps while the spinner shows.
        Row(
            modifier = Modifier.clickable(
                enabled = enabled.not(),
                role = Role.Button,
                onClick = onClick
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The spinner's Box has the same padding and 44dp size as the icon, so the label does
            // not shift when the row switches between the two.
            if (enabled) {
                Box(
                    modifier = Modifier
                        .padding(
                            start = Dimens.spacing.medium,
                            top = Dimens.spacing.extraSmall,
                            bottom = Dimens.spacing.extraSmall
                        )
                        .size(44.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The indicator is centered inside the 44dp box and uses the onSurface color,
                    // matching the text.
                    LoadingIndicator(24, color = MaterialTheme.colorScheme.onSurface)
                }
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_audiobook),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = Dimens.spacing.medium,
                            top = Dimens.spacing.extraSmall,
                            bottom = Dimens.spacing.extraSmall
                        )
                        .size(44.dp)
                )
            }

            // This label uses the same text styling as the other two rows, so all three look
            // alike.
            Text(
                text = stringResource(R.string.read_audio),
                modifier = Modifier.padding(
                    start = Dimens.spacing.small,
                    top = Dimens.spacing.extraSmall,
                    end = Dimens.spacing.large,
                    bottom = Dimens.spacing.small
                ),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.fontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
