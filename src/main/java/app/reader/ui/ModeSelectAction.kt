package app.reader.ui

import app.reader.ReaderMode

/**
 * Callback wrapper that passes a read-aloud mode, chosen by [kind], to the selection callback.
 */
class ModeSelectAction(
    private val onModeSelected: (ReaderMode) -> Unit,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Kinds 0 and 2 both select MediaOverlay; 1 and every other value select TTS.
        when (kind) {
            0 -> onModeSelected(ReaderMode.MediaOverlay)
            1 -> onModeSelected(ReaderMode.TTS)
            2 -> onModeSelected(ReaderMode.MediaOverlay)
            else -> onModeSelected(ReaderMode.TTS)
        }
    }
}
