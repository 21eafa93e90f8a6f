package app.ui.actions

import app.ui.ActionProvider

/**
 * A merged click lambda; [kind] picks the body. Only kind 20 (the player card's, built by
 * `AnimatedPanelLambda`) is built: it runs the host's [provider]. Written from its caller.
 */
class ActionLambda(
    val provider: ActionProvider,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        provider.run()
    }
}
