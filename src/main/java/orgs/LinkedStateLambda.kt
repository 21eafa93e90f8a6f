package orgs

import androidx.compose.runtime.State

/**
 * The add-e-mail route's derived "can link" ([kind] 0): a user is signed in, the e-mail credential
 * is not set up yet and no verification e-mail is pending.
 */
class LinkedStateLambda(
    private val userState: State<*>,
    private val authEmailInitialized: State<*>,
    private val emailVerificationResent: State<*>,
    private val kind: Int,
) : () -> Boolean {
    override fun invoke(): Boolean =
        userState.value != null && authEmailInitialized.value != true && emailVerificationResent.value != true
}
