package app.effects

import androidx.compose.runtime.DisposableEffectResult

/**
 * The result of an effect whose onDispose has nothing to undo (a focus request made when the
 * effect starts); kind tells the effects apart.
 */
class DisposableResult(private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
    }
}
