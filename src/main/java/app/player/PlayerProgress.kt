package app.player

import androidx.compose.material.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.audio.CallbackDispatcher
import elridex.ElriDexFragmentReference
import kotlinx.coroutines.delay

/**
 * The player's position bar over [duration] ms: the position is read from [position] once a second;
 * moving the bar seeks through [onSeek].
 */
@Composable
fun PlayerProgress(modifier: Modifier, duration: Long, position: ElriDexFragmentReference, onSeek: CallbackDispatcher) {
    var current by remember { mutableStateOf(0L) }
    LaunchedEffect(position) {
        while (true) {
            current = position() as Long
            delay(1000L)
        }
    }
    Slider(
        value = if (duration > 0L) current.toFloat() / duration else 0f,
        onValueChange = { fraction ->
            current = (fraction * duration).toLong()
            onSeek(current)
        },
        modifier = modifier,
        enabled = duration > 0L
    )
}
