package app.login2

import app.ui.loans.AccountSetupCallbacks
import app.util5.CollectionsHelper

/**
 * Only forwards to runIfTrueAfterDelay; it suspends nothing of its own.
 */
suspend fun sessionCheckCoroutine(sessionManager: AccountSetupCallbacks, onSessionReady: () -> Unit) {
    CollectionsHelper.runIfTrueAfterDelay(sessionManager as suspend () -> Boolean, onSessionReady)
}
