/*
 * Shows the settings screen and handles Facebook and Google sign-in for it. onCreateView builds
 * the Google one-tap client and request, then composes SettingsScaffold from a start destination.
 * The client and request are lateinit, so onCreateView must run before loginWithGoogle or
 * onActivityResult. loginWithGoogle records in isLinking whether the token is for linking or
 * signing in, then launches one-tap. Its result returns through onActivityResult with request code
 * 998. Facebook login results also arrive in onActivityResult and are passed to callbackManager,
 * which hands them to the callback that loginWithFacebook registers.
 */
package com.dorbelia.library.profile.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.profile.ProfileViewModel
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import app.catalog.ActionDispatcher
import app.library.ui.SettingsScaffold
import app.util2.AppHelpers
import N5.SettingsFragmentProvider
import N5.SettingsResultHandler
import app.routes.AppRoutes
import app.ui.rx.RxFragment
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.library.R
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.LoginStatusCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import javax.inject.Inject
import kotlinx.coroutines.launch

class SettingsFragment : RxFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: ProfileViewModel by viewModels { viewModelFactory }
    /**
     * A single instance is created on first use. registerCallback and onActivityResult must share
     * it, or Facebook results never reach the registered callback.
     */
    private val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var oneTapClient: SignInClient
    private lateinit var signInRequest: BeginSignInRequest
    /**
     * Written by loginWithGoogle and read when the 998 result arrives. For example,
     * loginWithGoogle(false) sets it to true, so the token goes to authenticateWithToken instead
     * of signInWithGoogle.
     */
    private var isLinking: Boolean = false

    /**
     * Runs the login status check and the login flow together. Only the status path looks at
     * signIn; a token from the flow's onSuccess always signs in.
     */
    fun loginWithFacebook(signIn: Boolean) {
        val permissions = listOf("email")
        // If the SDK already holds a login, its token signs in only when signIn is true. Failure
        // or error of this check is ignored.
        LoginManager.getInstance().retrieveLoginStatus(requireContext(), object : LoginStatusCallback {
            override fun onCompleted(accessToken: AccessToken) {
                if (signIn) {
                    lifecycleScope.launch { viewModel.signInWithFacebook(accessToken.token) }
                }
            }

            override fun onFailure() {
            }

            override fun onError(exception: Exception) {
            }
        })
        // Asks only for the email permission. The outcome arrives via onActivityResult, then
        // callbackManager, then the callback below.
        LoginManager.getInstance().logInWithReadPermissions(this, permissions)
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                lifecycleScope.launch { viewModel.signInWithFacebook(result.accessToken.token) }
            }

            override fun onCancel() {
            }

            override fun onError(error: FacebookException) {
                // A null exception message is replaced with "" before formatting with the
                // "Facebook" label.
                viewModel.errorMessage.onNext(
                    getFormattedString(R.string.format_inner_error, "Facebook", error.message ?: "")
                )
            }
        })
    }

    fun loginWithGoogle(signIn: Boolean) {
        // For example, signIn = true sets it to false, which makes the 998 result call
        // signInWithGoogle.
        isLinking = !signIn
        // On success the pending intent is launched; on failure the message goes to errorMessage.
        // Both listeners are bound to the activity.
        oneTapClient.beginSignIn(signInRequest)
            .addOnSuccessListener(requireActivity()) { result ->
                // The one-tap result comes back through onActivityResult with request code 998
                startIntentSenderForResult(result.pendingIntent.intentSender, 998, null, 0, 0, 0, null)
            }
            .addOnFailureListener(requireActivity()) { e ->
                viewModel.errorMessage.onNext(
                    getFormattedString(R.string.format_inner_error, "Google", e.message ?: "")
                )
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded for every request code before the 998 check, so the Facebook SDK can pick out
        // its own results.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 998) {
            try {
                // Throws ApiException when the intent carries no credential. A credential without
                // a Google id token is ignored.
                val credential = oneTapClient.getSignInCredentialFromIntent(data)
                credential.googleIdToken?.let { token ->
                    if (isLinking) {
                        // Failures go to errorAction; the success block is empty.
                        subscribeSingle(
                            viewModel.authenticateWithToken(AuthProvider.Google, token), errorAction
                        ) {}
                    } else {
                        lifecycleScope.launch { viewModel.signInWithGoogle(token) }
                    }
                }
            } catch (e: ApiException) {
                // Cancelling one-tap shows nothing. Any other status code is reported through
                // errorMessage.
                if (e.statusCode != CommonStatusCodes.CANCELED) {
                    viewModel.errorMessage.onNext(
                        getFormattedString(R.string.format_inner_error, "Google", e.message ?: "")
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Rebuilt each time the view is created. The request offers accounts not yet authorized,
        // because filtering by authorized accounts is off.
        oneTapClient = Identity.getSignInClient(requireActivity())
        signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(getString(R.string.default_web_client_id))
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .setAutoSelectEnabled(true)
            .build()
        // Falls back to the settings list when no start destination is passed (the profile opens
        // settings with "showSettings" only).
        val startDestination = arguments?.getString("settingsStartDestination") ?: AppRoutes.PROFILE_SETTINGS
        return ComposeView(requireContext()).apply {
            setContent {
                // The settings graph (SettingsScaffold), started at startDestination: the fragment's
                // leave, sign-out and help actions, the language change and provider sign-in
                // results, and the login sheet / cookie actions the routes call.
                val selectedTab = remember { mutableIntStateOf(0) }
                SettingsScaffold(
                    viewModel,
                    ActionDispatcher(13, this@SettingsFragment),
                    AppHelpers.getSavedLanguage(requireContext()),
                    SettingsResultHandler(this@SettingsFragment, 3),
                    SettingsResultHandler(this@SettingsFragment, 4),
                    selectedTab,
                    ActionDispatcher(14, this@SettingsFragment),
                    SettingsFragmentProvider(this@SettingsFragment, 0),
                    ActionDispatcher(15, this@SettingsFragment),
                    startDestination,
                    SettingsFragmentProvider(this@SettingsFragment, 1),
                )
            }
        }
    }

    /**
     * Left empty, because settings state flows through the Compose content.
     */
    override fun setupBindings() {
    }
}
