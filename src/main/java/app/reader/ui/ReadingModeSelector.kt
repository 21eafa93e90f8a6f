/*
 * Reacts to a tap by branching on the number of reading modes. With exactly one mode it acts on
 * that mode's ordinal. With several, it hands the shared sheet and tab states to
 * ReaderScreens.handleSelectedItem with the Listen tab. The tap offset itself is not used.
 */
package app.reader.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.geometry.Offset
import app.reader.ReaderMode
import app.reader.ReaderViewState
import app.reader.TtsPlayer
import androidx.compose.runtime.MutableState

/**
 * Callback for listen/speak buttons to select reading mode.
 */
class ReadingModeSelector(
    val showControls: MutableState<Any?>,
    val openSheet: MutableState<Any?>,
    val selectedTab: MutableState<Any?>,
    val isSheetVisible: MutableState<Any?>,
    val mediaOverlayState: MutableState<Any?>,
    val visibleState: MutableState<Boolean>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val modes: List<ReaderMode>,
    val playbackHost: TtsPlayer?,
    val overlayHost: ReaderViewState,
    val onSelect: (ReaderMode) -> Unit,
    val sheetState: ModalBottomSheetState,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        when {
            // Ordinals 0 and 1 set the TTS player's mode to TTS or MediaOverlay and set
            // visibleState to true; the mode is set only when a player exists, but visibility is
            // set either way. Ordinal 2 launches LoadReaderCoroutine in scope with the sheet and
            // tab states, and any other ordinal does nothing.
            modes.size == 1 -> {
                val mode = modes
                    .single()
                when (mode.ordinal) {
                    0 -> {
                        playbackHost?.selectedMode = ReaderMode.TTS
                        visibleState.value = true
                    }

                    1 -> {
                        playbackHost?.selectedMode = ReaderMode.MediaOverlay
                        visibleState.value = true
                    }

                    2 -> {
                        Hc.F_2.x(
                            scope,
                            null,
                            0,
                            LoadReaderCoroutine(
                                overlayHost,
                                onSelect,
                                showControls,
                                openSheet,
                                selectedTab,
                                scope,
                                sheetState,
                                isSheetVisible,
                                mediaOverlayState,
                                null,
                            ),
                            3,
                        )
                    }
                }
            }

            // An empty mode list matches neither branch, so the tap then does nothing.
            modes.size > 1 -> {
                ReaderScreens.handleSelectedItem(
                    showControls,
                    openSheet,
                    selectedTab,
                    scope,
                    sheetState,
                    isSheetVisible,
                    ReaderTab.Listen,
                )
            }
        }
    }
}
