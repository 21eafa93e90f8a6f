package app.login

import com.facebook.AccessToken
import com.facebook.LoginStatusCallback

/**
 * The answer to LoginResultHandler's Facebook login-status check, made before the login dialog
 * opens; the sign-in itself comes through the dialog's callback, so no outcome is acted on here.
 */
class FacebookLoginStatusCallback(private val kind: Int) : LoginStatusCallback {
    override fun onCompleted(accessToken: AccessToken) {
    }

    override fun onFailure() {
    }

    override fun onError(exception: Exception) {
    }
}
