package app.reader.ui

import androidx.compose.runtime.MutableState
import app.reader.AudioBookPlayer

/**
 * One class serves two callbacks; the mode value picks the branch, and the constructor argument
 * order picks the mode.
 */
class ToggleFlagLambda private constructor(
    val publicField: Int,
    val publicLong: AudioBookPlayer,
    val isSeeking: MutableState<Boolean>,
) : (Any?) -> Unit {

    constructor(isSeeking: MutableState<Boolean>, publicLong: AudioBookPlayer) : this(0, publicLong, isSeeking)

    constructor(publicLong: AudioBookPlayer, isSeeking: MutableState<Boolean>) : this(1, publicLong, isSeeking)

    override fun invoke(negLongLit: Any?) {
        // Any Number is accepted and truncated to whole milliseconds.
        val fromMillis = (negLongLit as Number).toLong()
        when (publicField) {
            0 -> {
                // Drag in progress: flag first, then only the displayed position moves.
                isSeeking.value = true
                publicLong.updatePosition(fromMillis)
            }
            else -> {
                // Seek before clearing the flag so the position is not reset mid-release.
                publicLong.seekTo(fromMillis)
                isSeeking.value = false
            }
        }
    }
}
