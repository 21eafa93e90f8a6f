/*
 * Handles a seek position, cast from Number to Long, in one of two ways fixed by constructor
 * argument order. The first starts a seek by setting isSeeking and updating the player's position;
 * the second seeks the player and then clears isSeeking.
 */
package app.reader.ui

import androidx.compose.runtime.MutableState
import app.reader.AudioBookPlayer

class ToggleFlagLambda private constructor(
    val kind: Int,
    val player: AudioBookPlayer,
    val isSeeking: MutableState<Boolean>,
) : (Any?) -> Unit {

    constructor(isSeeking: MutableState<Boolean>, player: AudioBookPlayer) : this(0, player, isSeeking)

    constructor(player: AudioBookPlayer, isSeeking: MutableState<Boolean>) : this(1, player, isSeeking)

    override fun invoke(position: Any?) {
        val fromMillis = (position as Number).toLong()
        when (kind) {
            0 -> {
                isSeeking.value = true
                player.updatePosition(fromMillis)
            }
            else -> {
                player.seekTo(fromMillis)
                isSeeking.value = false
            }
        }
    }
}
