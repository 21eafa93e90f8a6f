package app.common

import app.downloads.Result
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.library.login.LoginFragment
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/**
 * The Facebook login result of LoginFragment: the access token signs in to the app's account and the
 * user goes to the fragment's login result; a failure goes to its login error. kind tells the
 * registration sites apart.
 */
class ExchangeCallback(private val fragment: LoginFragment, private val kind: Int) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        val signIn = fragment.viewModel.authService.signInWithIdToken(AuthProvider.Facebook, result.accessToken.token)
        fragment.subscribeSingle(signIn, { fragment.onLoginError(Result(it)) }, { fragment.onLoginResult(Result(it)) })
    }

    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
        fragment.onLoginError(Result(error))
    }
}
