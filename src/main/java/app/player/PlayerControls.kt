package app.player

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.dorbelia.library.R
import elridex.ElriDexFragmentReference

/**
 * The player's skip back, play/pause and skip forward buttons, enabled while [enabled]; the middle
 * one, [size] wide, shows pause while [isPlaying]. [tint] is a packed colour.
 */
@Composable
fun PlayerControls(
    modifier: Modifier,
    onSkipBack: ElriDexFragmentReference,
    onPlayPause: ElriDexFragmentReference,
    onSkipForward: ElriDexFragmentReference,
    enabled: Boolean,
    isPlaying: Boolean,
    size: Dp,
    tint: Long
) {
    val color = Color(tint.toULong())
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { onSkipBack() }, enabled = enabled) {
            Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = null, tint = color)
        }
        IconButton(onClick = { onPlayPause() }, modifier = Modifier.size(size), enabled = enabled) {
            Image(
                painterResource(if (isPlaying) R.drawable.pause else R.drawable.play),
                contentDescription = stringResource(if (isPlaying) R.string.pause else R.string.listen)
            )
        }
        IconButton(onClick = { onSkipForward() }, enabled = enabled) {
            Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null, tint = color)
        }
    }
}
