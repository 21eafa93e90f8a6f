package app.login2

import app.ui.loans.AccountSetupCallbacks
import app.util5.CollectionsHelper

/**
 * Only forwards to checkSession; it suspends nothing of its own.
 */
suspend fun sessionCheckCoroutine(sessionManager: AccountSetupCallbacks, onSessionReady: () -> Unit) {
    CollectionsHelper.checkSession(sessionManager as suspend () -> Boolean, onSessionReady)
}
