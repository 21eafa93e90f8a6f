/*
 * Passes its five arguments, in the same order, to drawPlaybackControls and draws nothing else.
 */
package app.reader.ui

import androidx.compose.runtime.Composable
import audio.AudioPlayer
import kotlinx.coroutines.CoroutineScope
import readermodel.ColorPaletteMapper

/**
 * Draws the playback controls with the given arguments.
 */
@Composable
fun PlaybackControlsContent(
    isActiveLibrary: CoroutineScope,
    mediaControllerLibrary: AudioPlayer,
    lastIndices: Float,
    downloadConfirmCoroutine: ColorPaletteMapper,
    wrapper: Float
) {
    // Arguments are matched by position, so reordering the parameters changes what
    // drawPlaybackControls receives.
    drawPlaybackControls(isActiveLibrary, mediaControllerLibrary, lastIndices, downloadConfirmCoroutine, wrapper)
}
