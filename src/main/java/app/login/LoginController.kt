/*
 * Coordinates Microsoft sign-in through AppAuth and the app's auth service. The controller holds
 * the endpoint configuration, client id, the current project's country code and an error state,
 * which authContract reads and writes. Launching authContract also sets authService. After a
 * response arrives, validateCode or fetchUser exchange its code for an access token through
 * exchangeCode, then sign in directly with the provider or through a custom-token login request.
 * exchangeCode depends on authService, so it must come after a launch.
 */
package app.login

import android.net.Uri
import android.text.TextUtils
import app.auth.AuthService
import androidx.compose.runtime.mutableStateOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.projects.ProjectRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.downloads.RemoteConfigManager
import app.downloads.RequestQueue
import kotlinx.coroutines.rx3.await
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.User
import com.dorbelia.library.R
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class LoginController(
    val projects: ProjectRepository,
    val httpRequestQueue: RequestQueue,
    val firebaseAuthService: AuthService,
    val remoteConfigUtil: RemoteConfigManager,
) {
    /**
     * Holds the country-code subscription made in init.
     */
    val disposables = CompositeDisposable()
    /**
     * Stays Se until the current project emits a country.
     */
    var countryCode = Country.Se.code

    /**
     * Authorize and token endpoints on the common tenant; no registration or end-session endpoint
     * is given.
     */
    val configuration = AuthorizationServiceConfiguration(
        Uri.parse("https://login.microsoftonline.com/common/oauth2/v2.0/authorize"),
        Uri.parse("https://login.microsoftonline.com/common/oauth2/v2.0/token"),
        null,
        null,
    )
    /**
     * The last stored authorization error from parseResult, reset to null after a success.
     */
    val authState = mutableStateOf<AuthorizationException?>(null)

    init {
        // The redirect URI names the selected project's country.
        disposables.add(
            projects.currentProject.map { it.country.code }
                .subscribe({ countryCode = it }, { FirebaseCrashlytics.getInstance().recordException(it) })
        )
    }

    /**
     * The contract keeps this controller and reads its fields each time it builds an intent.
     */
    val authContract = AuthResultContract(this)

    /**
     * Set only by authContract.createIntent. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authService: AuthorizationService
    // The app's OAuth client id (a placeholder resource: the first commit holds no value).
    var clientId: String = projects.context.getString(R.string.microsoft_client_id)

    /**
     * Returns false when the exchange yields no access token. Otherwise it returns the provider
     * sign-in's result, and exchange failures propagate as exceptions.
     */
    suspend fun validateCode(authorizationState: AuthorizationResponse): Boolean {
        val code = exchangeCode(
            authorizationState,
        ) ?: return false
        return firebaseAuthService.signInWithProvider(AuthProvider.Microsoft, code)
    }

    /**
     * Returns null when the access token, the login response or its token is missing. Any
     * exception is reported to Crashlytics and rethrown.
     */
    suspend fun fetchUser(authorizationState: AuthorizationResponse): User? {
        return try {
            val code = exchangeCode(
                authorizationState,
            ) ?: return null

            val loginResponse = firebaseAuthService.requestCustomTokenLogin(
                projects,
                code,
                httpRequestQueue,
                AuthProvider.Microsoft
            ) ?: return null

            val token = loginResponse.token ?: return null
            // Suspends on the Rx sign-in result without blocking, and its value becomes the
            // function's result.
            firebaseAuthService.signInWithCustomToken(token, null).await()
        } catch (ex: Exception) {
            ex.message
            FirebaseCrashlytics.getInstance().recordException(ex)
            throw ex
        }
    }

    /**
     * Suspends until the token callback fires, then resumes once with the access token, null when
     * the response has none, or the failure.
     */
    suspend fun exchangeCode(
        authorizationState: AuthorizationResponse
    ): String? = suspendCoroutine {
            continuation ->
            // The token request repeats the authorization request's redirect URI and code
            // verifier; the callback resumes with the access token, or the failure.
            authService.performTokenRequest(authorizationState.createTokenExchangeRequest()) { response, exception ->
                if (exception != null) continuation.resumeWithException(exception)
                else continuation.resume(response?.accessToken)
            }
        }
}
