/*
 * Handles values delivered to the login fragment. The kind fixed at construction picks the branch
 * and the cast applied to the untyped value. The branches start a Facebook login, apply a
 * language, switch the country from a lookup result, or move on to the library after sign-up. Kind
 * 2 and any kind above 4 ignore the value and switch to Country.Se.
 */
package app.login

import app.common.ExchangeCallback
import app.ui.rx.LocaleRegistry
import app.util2.AppHelpers
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.User
import com.dorbelia.library.login.LoginFragment
import app.downloads.Result

class LoginResultHandler(val fragment: LoginFragment, private val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        val loginFragment = fragment

        when (kind) {
            0 -> {
                val provider = value as LoginProvider
                // Only Facebook starts a flow here; any other provider does nothing.
                when (provider) {
                    LoginProvider.Facebook -> {
                        val permissions = listOf("email")
                        val auth = com.facebook.login.LoginManager.Companion

                        loginFragment.authMethod = "Facebook"

                        val loginManager = auth.getInstance()
                        // Checks the existing Facebook login status first, then starts a login
                        // that asks only for the email permission. The exchange callback is
                        // registered on the fragment's activity result handler.
                        loginManager.retrieveLoginStatus(loginFragment.requireContext(), FacebookLoginStatusCallback(6))

                        val manager = auth.getInstance()
                        manager.logInWithReadPermissions(loginFragment, permissions)

                        auth.getInstance().registerCallback(loginFragment.activityResultHandler.value, ExchangeCallback(loginFragment, 16))
                    }
                    else -> {}
                }
                return
            }
            1 -> {
                val language = value as String
                loginFragment.getMainActivity()?.setLanguage(language)
                return
            }
            2 -> {
                loginFragment.switchCountry(Country.Se)
                return
            }
            3 -> {
                val countryResult = value as Result<*>
                val tag = loginFragment.tag
                countryResult.value.toString()

                // A null country and Country.NotSupported both show the not-supported screen; any
                // other country is switched to.
                val country = countryResult.value as Country?
                if (country != null) {
                    when (country) {
                        Country.NotSupported -> {
                            loginFragment.showNotSupported()
                        }
                        else -> {
                            loginFragment.switchCountry(country)
                        }
                    }
                } else {
                    loginFragment.showNotSupported()
                }

                // Whatever the country outcome, the activity language is then set from the primary
                // locale of the fragment's resources, when getMainActivity returns an activity.
                val activity = loginFragment.getMainActivity()
                if (activity != null) {
                    LocaleRegistry.items
                    val lang = AppHelpers.getPrimaryLocale(loginFragment.resources).getLanguage()
                    activity.setLanguage(lang)
                }
                return
            }
            4 -> {
                val result = value as Result<*>
                loginFragment.tag
                result.value.toString()

                // Only a non-null user who is not anonymous moves on to the library; otherwise
                // nothing happens.
                val user = result.value as User?
                if (user != null && !user.isAnonymous) {
                    loginFragment.onSignUpFinished(LoginNavTarget.GoToLibrary)
                }
                return
            }
            else -> {
                loginFragment.switchCountry(Country.Se)
                return
            }
        }
    }
}
