/*
 * Composables for the audiobook player's button icons: back and forward skip arrows as Material
 * icons in the caller's tint, and a play/pause image.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dorbelia.library.R

/** The audiobook player's button icons (showActionRow's). */
@Composable
fun SkipBackIcon(tint: Color) = Icon(Icons.Filled.KeyboardArrowLeft, null, tint = tint)

@Composable
fun SkipForwardIcon(tint: Color) = Icon(Icons.Filled.KeyboardArrowRight, null, tint = tint)

/**
 * isPlaying picks both the drawable and its description: true gives pause with the pause label,
 * false gives play with the listen label.
 */
@Composable
fun PlayPauseIcon(isPlaying: Boolean) =
    Image(painterResource(if (isPlaying) R.drawable.pause else R.drawable.play), stringResource(if (isPlaying) R.string.pause else R.string.listen))
