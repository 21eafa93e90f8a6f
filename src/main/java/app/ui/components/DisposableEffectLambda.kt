package app.ui.components

import app.reader.AudioBookPlayer

class DisposableEffectLambda(
    private val controller: AudioBookPlayer,
    private val scope: Mc.e_2,
    private val state: A0.e0_2<Boolean>,
    private val kind: Int,
) : (A0.L_2) -> Any {

    override fun invoke(scope: A0.L_2): Any {
        // observeSeeking runs on every invoke, before either kind is chosen; kind only selects the
        // second argument passed to AudioBookDisposable.
        this.controller.observeSeeking(this.scope, state)

        return when (kind) {
            0 -> AudioBookDisposable(controller, 0)
            else -> {
                AudioBookDisposable(controller, 1)
            }
        }
    }
}
