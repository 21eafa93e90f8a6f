/*
 * Holds two no-argument callbacks and a changed mask, so that one of two composables can be run
 * again later as a (Composer, Int) -> Unit. argId 0 calls UiComposables.dualActionRow, and every
 * other value calls AccountSetupFlow.flowContent.
 */
package app.library.ui

import androidx.compose.runtime.Composer
import app.ui.shared.UiComposables
import jsonparse.AccountSetupFlow

class CallbackContentLambda(
    private val callback: () -> Unit,
    private val keyboardActions: () -> Unit,
    private val changed: Int,
    private val argId: Int
) : (Composer, Int) -> Unit {
    /**
     * p2 is not used; both branches get the same callbacks in the same order.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Marks the restarted call as forced
        val changed = app.ordering.ComposerUpdater.updateFlags(changed or 1)
        when (argId) {
            0 -> UiComposables.dualActionRow(
                callback,
                keyboardActions,
                p1,
                changed
            )

            else -> AccountSetupFlow.flowContent(
                callback,
                keyboardActions,
                p1,
                changed
            )
        }
    }
}
