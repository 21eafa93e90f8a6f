package app.reader.ui

import app.reader.ReaderMode as ReadAloudMode

/**
 * Callback wrapper that passes a read-aloud mode, chosen by [kind], to the selection callback.
 */
class ModeSelectAction(
    private val onModeSelected: (ReadAloudMode) -> Unit,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Kinds 0 and 2 both select MediaOverlay; 1 and every other value select TTS.
        when (kind) {
            0 -> onModeSelected(ReadAloudMode.MediaOverlay)
            1 -> onModeSelected(ReadAloudMode.TTS)
            2 -> onModeSelected(ReadAloudMode.MediaOverlay)
            else -> onModeSelected(ReadAloudMode.TTS)
        }
    }
}
