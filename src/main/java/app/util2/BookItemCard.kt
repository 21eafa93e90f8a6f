package app.util2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.reader.ui.DownloadPanelLambda
import app.library3.AudioPlayerState
import com.dorbelia.core.models.DownloadStatus

/**
 * The audiobook player card in the compiled calling form its callers use (`AnimatedPanelLambda`, the
 * card's content, and `DownloadPanelLambda`, its restart lambda; the first commit has no body): the
 * title and authors of [state], a slider on its position ([onSeekDrag] while dragging, [onSeekEnd]
 * with the shown position on release), skip back, play or pause and skip forward buttons, and, while
 * a sleep timer runs, its minutes with a button that turns it off ([onSleepTimer] with 0). No caller
 * shows what the card does with [index], [onItem], [onDetails], [onAction], [downloadStatus],
 * [onDownload] and [onClose]; they are not drawn.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun AppHelpers.Companion.BookItemCard(
    state: AudioPlayerState,
    index: Int,
    onItem: (Any?) -> Unit,
    onSeekDrag: (Any?) -> Unit,
    onSeekEnd: (Any?) -> Unit,
    onSkipBack: () -> Unit,
    onSkipForward: () -> Unit,
    onPlayPause: () -> Any?,
    onSleepTimer: (Any?) -> Unit,
    onDetails: () -> Unit,
    onAction: () -> Unit,
    downloadStatus: DownloadStatus,
    onDownload: (Any?) -> Unit,
    onClose: () -> Unit,
    composer: Composer,
    changed: Int,
    changed1: Int,
) {
    composer.startRestartGroup(-455212398)
    val body: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(state.title)
            if (state.author.isNotEmpty()) Text(state.author.joinToString(", "))
            Slider(
                value = state.currentPosition.toFloat(),
                onValueChange = { onSeekDrag(it) },
                onValueChangeFinished = { onSeekEnd(state.currentPosition) },
                valueRange = 0f..maxOf(state.totalDuration, 0L).toFloat(),
            )
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onSkipBack) { Text("-15") }
                IconButton(onClick = { onPlayPause() }) {
                    if (state.isPlaying) Text("II") else Icon(Icons.Filled.PlayArrow, contentDescription = null)
                }
                TextButton(onClick = onSkipForward) { Text("+15") }
                if (state.sleepTime > 0) {
                    Text(state.sleepTime.toString())
                    IconButton(onClick = { onSleepTimer(0) }) { Icon(Icons.Filled.Close, contentDescription = null) }
                }
            }
        }
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
    composer.endRestartGroup()?.updateScope(DownloadPanelLambda(state, index, onItem, onSeekDrag, onSeekEnd, onSkipBack,
        onSkipForward, onPlayPause as () -> Unit, onSleepTimer, onDetails, onAction, downloadStatus, onDownload, onClose, changed, changed1))
}
