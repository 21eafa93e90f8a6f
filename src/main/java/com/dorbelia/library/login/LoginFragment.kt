/*
 * Hosts the login and sign-up flow in Compose and reacts to its outcome. onCreateView picks the
 * start route and sign-up method from the arguments. onResume resets the view model once sign-up
 * has finished, then chooses a country from the stored project id or, failing that, from
 * geolocation. setupBindings routes the view model's result and error streams to
 * AccountSetupCallbacks, and activity results go to the Facebook CallbackManager.
 */
package com.dorbelia.library.login

import android.content.Intent
import android.os.Bundle
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dorbelia.core.models.Country
import com.dorbelia.library.MainActivity
import java.util.concurrent.TimeUnit
import app.login.LoginNavTarget
import app.login.LibraryAccountViewModel
import app.ui3.LoginViewState
import app.theme.DorbeLiaTheme
import app.routes.LoginRoutes
import app.support.GroupListUtils.requireValue
import app.signup.SignUpMethod
import app.ui.rx.RxFragment
import app.ui.loans.AccountSetupCallbacks
import app.downloads.Result
import com.facebook.CallbackManager
import io.reactivex.rxjava3.core.Single

class LoginFragment : RxFragment() {

  /**
   * Created on first use; onActivityResult hands every result to it before calling super.
   */
  val activityResultHandler = lazy { CallbackManager.Factory.create() }
  // MainActivity's own preferences, where setCountry keeps the chosen "project_id".
  private val sharedPreferences by lazy { requireActivity().getPreferences(Context.MODE_PRIVATE) }

  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Set only by onSignUpFinished and never cleared, so every later onResume repeats the reset
   * below.
   */
  private var signUpFinished = false

  val viewModel: LibraryAccountViewModel by viewModels { viewModelFactory }

  var authMethod = "email"

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    activityResultHandler.value.onActivityResult(requestCode, resultCode, data)
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Falls back to LoginRoutes.LOGIN_INITIAL when there are no arguments or no
    // "startDestination".
    val startDestination = arguments?.getString("startDestination") ?: LoginRoutes.LOGIN_INITIAL
    // The ordinal must be within SignUpMethod.entries; an out-of-range value throws. With
    // arguments but no key, getInt yields 0, the first entry.
    val biblioSignUpMethod = arguments?.let { SignUpMethod.entries[it.getInt("biblioSignUpMethod")] }
    return ComposeView(requireContext()).apply {
      setContent {
        DorbeLiaTheme {
          LoginScreen(biblioSignUpMethod, startDestination, ::onSignUpFinished)
        }
      }
    }

  }

  override fun onResume() {
    // After sign-up, authState becomes true and both result streams receive a Result holding null.
    // The UI state is then rebuilt for the project's country.
    if (signUpFinished) {
      viewModel.run {
        authState.value = true
        val owner = this
        owner.resultSubject.onNext(Result(null))
        owner.loginError.onNext(Result(null))
        uiState.value = LoginViewState(requireValue(project).country)
      }
    }
    super.onResume()
    // Uses the text after the last "-" of the stored project id, or the whole id if it has none.
    // An unsupported country leads to showNotSupported. Without a stored id the geolocation single
    // decides, and its failure also ends in showNotSupported.
    sharedPreferences.getString("project_id", null)?.let { projectId ->
      when (val country = Country.from(projectId.split("-").last())) {
        Country.NotSupported -> showNotSupported()
        else -> switchCountry(country)
      }
    } ?: subscribeSingleResult(viewModel.geoLocation, { country ->
      switchCountry(country)
    }, { showNotSupported() })
  }

  override fun setupBindings() {
    subscribeWith(this, viewModel.resultSubject, ::onLoginResult)
    subscribeWith(this, viewModel.loginError, ::onLoginError)
  }

  fun switchCountry(country: Country) {
    // The UI state takes the new country even when the check below returns early.
    viewModel.uiState.value = viewModel.uiState.value.copy(country)
    val project = viewModel.project.value
    // A missing project compares as an empty code. Codes are compared ignoring case, so a project
    // code "FR" and a country code "fr" count as the same, and nothing further happens.
    if ((project?.country?.code ?: "").equals(country.code, ignoreCase = true)) return
    country.code
    val activity = activity as? MainActivity
    activity?.setCountry(country)
    // Waits one second before subscribing to availableCountries; each emission then sets authState
    // to false.
    subscribeWith(this, viewModel.availableCountries.delaySubscription(1000, TimeUnit.MILLISECONDS)) {
      viewModel.authState.value = false
    }
  }

  fun showNotSupported() {
    // Switches to the first emitted country option; if the options complete without any,
    // firstOrError fails and the error goes to onLoginError.
    subscribeSingleResult(viewModel.countryOptions.firstOrError(), { country ->
      switchCountry(country)
    }, { error ->
      onLoginError(Result(error))
    })
  }

  fun onSignUpFinished(target: LoginNavTarget) {
    signUpFinished = true
    // The flag is set before finishing so a later onResume sees it; the result bundle carries the
    // target's ordinal under "SignUpFinished".
    getMainActivity()?.finishWithResult(this, bundleOf("SignUpFinished" to target.ordinal))
  }

  /** A signed-in user known not to be new ends the login flow (AccountSetupCallbacks kind 16); a new one goes on to the sign-up. */
  fun onLoginResult(result: Result<*>) {
    AccountSetupCallbacks(16, this)(result)
  }

  /** A login failure is shown as the view model's error message (AccountSetupCallbacks kind 17). */
  fun onLoginError(error: Result<Throwable>) {
    AccountSetupCallbacks(17, this)(error)
  }

  /** Subscribes to single while resumed: its value goes to onSuccess, a failure to onError. */
  fun <T : Any> subscribeSingleResult(single: Single<T>, onSuccess: (T) -> Any?, onError: (Throwable) -> Any?) =
    subscribeSingle(single, onError, onSuccess)
}
