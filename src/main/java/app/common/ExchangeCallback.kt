package app.common

import androidx.lifecycle.viewModelScope
import app.downloads.Result
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.library.login.LoginFragment
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

/**
 * The Facebook login result of LoginFragment: the access token signs in to the app's account and the
 * user goes to the view model's login result (as Google's and Microsoft's do); a failure goes to its
 * login error. The answer comes before the fragment resumes (Facebook's activity covered it), so the
 * fragment reads both once resumed. kind tells the registration sites apart.
 */
class ExchangeCallback(private val fragment: LoginFragment, private val kind: Int) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            try {
                viewModel.resultSubject.onNext(Result(viewModel.authService.signInWithIdToken(AuthProvider.Facebook, result.accessToken.token).await()))
            } catch (e: Exception) {
                viewModel.loginError.onNext(Result(e))
            }
        }
    }

    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
        fragment.onLoginError(Result(error))
    }
}
