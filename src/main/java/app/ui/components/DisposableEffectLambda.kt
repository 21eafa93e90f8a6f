/*
 * Disposable-effect body that calls controller.observeSeeking with the stored coroutine scope and
 * state. It then returns an AudioBookDisposable on the same controller, tagged 0 for kind 0 and 1
 * otherwise.
 */
package app.ui.components

import app.reader.AudioBookPlayer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class DisposableEffectLambda(
    private val controller: AudioBookPlayer,
    private val scope: CoroutineScope,
    private val state: MutableState<Boolean>,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // this.scope selects the stored CoroutineScope field, not the DisposableEffectScope
        // parameter that shares its name.
        this.controller.observeSeeking(this.scope, state)

        return when (kind) {
            0 -> AudioBookDisposable(controller, 0)
            else -> {
                AudioBookDisposable(controller, 1)
            }
        }
    }
}
