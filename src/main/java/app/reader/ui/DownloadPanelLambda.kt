/*
 * Holds every argument of one BookItemCard call, including two changed-flag words, and replays
 * that exact call whenever it is invoked with a Composer. This lets the same card be composed
 * again without its original caller.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.reader.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.dorbelia.core.models.DownloadStatus
import app.library3.AudioPlayerState
import app.util2.AppHelpers
import app.util2.BookItemCard

class DownloadPanelLambda(
    val state: AudioPlayerState,
    val index: Int,
    val onItem: (Any?) -> Unit,
    val onSeekDrag: (Any?) -> Unit,
    val onSeekEnd: (Any?) -> Unit,
    val onSkipBack: () -> Unit,
    val onSkipForward: () -> Unit,
    val onPlayPause: () -> Unit,
    val onSleepTimer: (Any?) -> Unit,
    val onDetails: () -> Unit,
    val onAction: () -> Unit,
    val downloadStatus: DownloadStatus,
    val onDownload: (Any?) -> Unit,
    val onClose: () -> Unit,
    val changedFlags: Int,
    val changedFlags1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {

        // The incoming changed value is ignored and the saved flag words are used instead, each
        // passed through updateChangedFlags. The first word also gets bit 0 set, which Compose
        // treats as forcing a restarted body to run.
        AppHelpers.BookItemCard(
            state,
            index,
            onItem,
            onSeekDrag,
            onSeekEnd,
            onSkipBack,
            onSkipForward,
            onPlayPause,
            onSleepTimer,
            onDetails,
            onAction,
            downloadStatus,
            onDownload,
            onClose,
            composer,
            updateChangedFlags(
                changedFlags or 1,
            ),
            updateChangedFlags(changedFlags1),
        )
    }
}
