/*
 * Switches the player area on the player mode. Any mode other than Listen composes the reading
 * content inside the player layout. Listen shows the listening panel inside a bottom panel,
 * shifted by a stored pixel offset. The children receive the mode and panel states, so they can
 * change the mode, which swaps branches on the next recomposition.
 */
package app.bookshelf.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import app.player.BottomPanel
import app.player.PlayerController
import app.player.PlayerEvents
import app.player.PlayerLayout
import app.player.PlayerMode
import app.player.PlayerOptions
import app.player.PlayerViewModel

/**
 * Player content: the reading layout outside listen mode, an offset listening panel in it.
 */
@Composable
internal fun ListenModeContent(
    playerMode: MutableState<PlayerMode>,
    playerViewModel: PlayerViewModel,
    onAction: Function1<*, *>,
    bookState: MutableState<*>,
    panelState: MutableState<*>,
    events: PlayerEvents,
    sheetState: ModalBottomSheetState,
    progressState: MutableState<*>,
    settingsState: MutableState<*>,
    panelOffset: MutableState<Offset>,
    controller: PlayerController,
    items: List<*>,
    queueState: MutableState<*>,
    options: PlayerOptions,
    timerState: MutableState<*>
) {
    // Reading playerMode.value during composition subscribes to it, so any change of mode
    // recomposes this function and picks the other branch.
    if (playerMode.value != PlayerMode.Listen) {
        PlayerLayout {
            ReadModeContent(
                playerViewModel, playerMode, onAction, bookState, panelState,
                events, sheetState, progressState, settingsState
            )
        }
    } else {
        if (playerMode.value == PlayerMode.Listen) {
            // The offset is held in pixels and converted with the current density; for example, x
            // = 300px at density 2.0 becomes 150dp.
            Box(
                Modifier.offset(
                    with(LocalDensity.current) { panelOffset.value.x.toDp() },
                    with(LocalDensity.current) { panelOffset.value.y.toDp() }
                )
            ) {
                // A remember with no keys keeps one dismiss lambda while this branch stays
                // composed, so the panel gets a stable callback that holds the state objects from
                // the first composition.
                val onDismiss = remember { { dismissListenMode(panelState, playerMode) } }
                BottomPanel(true, onDismiss) {
                    ListenModePanel(
                        bookState, panelState, playerMode, progressState, queueState, timerState,
                        events, items, controller, options, onAction, sheetState
                    )
                }
            }
        }
    }
}
