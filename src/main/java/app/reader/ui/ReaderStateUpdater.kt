/*
 * Sends back a copy of the captured reader state with one field reset, chosen by a code: 0 clears
 * the selected bookmark, 1 sets the context action to None, and any other code hides the audio
 * player.
 */
package app.reader.ui

import app.downloads.Result
import app.reader.ContextAction
import app.reader.ReaderViewState

/** Resets one field of the reader state, chosen by [kind], and reports the new state. */
class ReaderStateUpdater(
    private val onStateChanged: (ReaderViewState) -> Unit,
    private val pageState: ReaderViewState,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {

        when (kind) {

            0 -> onStateChanged(
                pageState.copy(selectedBookmark = Result(null))
            )

            1 -> onStateChanged(
                pageState.copy(contextAction = ContextAction.None)
            )

            2 -> onStateChanged(
                pageState.copy(showAudioPlayer = false)
            )

            else -> onStateChanged(
                pageState.copy(showAudioPlayer = false)
            )
        }
    }
}
