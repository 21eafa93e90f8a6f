package app.ui.components

import app.reader.AudioBookPlayer

/**
 * The player card's skip buttons (`AnimatedPanelLambda` builds kinds 4 and 5, in that order): kind 4
 * skips the audiobook back 15 s, any other kind forward 15 s. Written from its one caller.
 */
class PlayerSeekCallback(
    val player: AudioBookPlayer,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 4) player.skipBackward() else player.skipForward()
    }
}
