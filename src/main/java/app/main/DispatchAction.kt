package app.main

import androidx.compose.runtime.State
import app.library3.AudioPlayerState
import app.reader.AudioBookPlayer

/**
 * A merged click lambda; [kind] picks the body. Only kind 17 (the player card's play button, built by
 * `AnimatedPanelLambda` with the audiobook player and its state) is built in the program: it pauses
 * the player while the state says it plays, else plays it. Written from its callers.
 */
class DispatchAction(
    val kind: Int,
    val target: Any?,
    val state: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            17 -> {
                val player = (target as AudioBookPlayer).player
                if ((state as State<AudioPlayerState>).value.isPlaying) player.pause() else player.play()
            }
            else -> throw IllegalStateException("DispatchAction kind $kind is not built")
        }
    }
}
