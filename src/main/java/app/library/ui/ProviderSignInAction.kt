/*
 * Starts sign-in with a provider picked by an integer kind: 0 means Facebook and any other value
 * means Google. onSignIn always gets null as its second argument, and afterSignIn runs as soon as
 * it returns.
 */
package app.library.ui

import com.dorbelia.core.models.AuthProvider

class ProviderSignInAction(
    private val onSignIn: Function2<AuthProvider, String?, Unit>,
    private val afterSignIn: () -> Unit,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val provider: AuthProvider = AuthProvider.Facebook
                onSignIn.invoke(provider, null)
                afterSignIn()
            }
            else -> {
                val provider: AuthProvider = AuthProvider.Google
                onSignIn.invoke(provider, null)
                afterSignIn()
            }
        }
    }
}
