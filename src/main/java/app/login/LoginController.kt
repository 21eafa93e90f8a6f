package app.login

import android.net.Uri
import android.text.TextUtils
import app.auth.AuthService
import app.browser.BrowserConnection
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.projects.ProjectRepository
import app.disposable.Disposables
import app.downloads.RemoteConfigManager
import app.downloads.RequestQueue
import app.library2.MultiTypeHandler
import app.facebook.Logger2
import app.mapping.ProjectMapper
import app.ordering.ProjectConsumer
import app.ordering.ServiceConfiguration
import app.params.AdditionalParams
import app.ui.shared.requireNonBlank
import app.ui.shared.requireNonBlankIfPresent
import app.preconditions.requireNotNull
import app.reader.ReaderDocumentSearchImpl
import app.rx.RxSubscriptions
import app.rxcoroutines.await
import app.ui4.AuthConfiguration
import app.ui4.AuthorizationResponse
import app.ui4.CodeVerifierUtil
import app.ui4.NoClientAuthentication
import app.ui4.TokenRequest
import app.ui4.TokenRequestTask
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.User
import java.util.Collections
import kotlin.coroutines.suspendCoroutine

class LoginController(
    val projects: ProjectRepository,
    val httpRequestQueue: RequestQueue,
    val firebaseAuthService: AuthService,
    val remoteConfigUtil: RemoteConfigManager,
) {
    val disposables = Disposables(0)
    var countryCode = Country.Se.code

    val configuration = ServiceConfiguration(
        Uri.parse("https://login.microsoftonline.com/common/oauth2/v2.0/authorize"),
        Uri.parse("https://login.microsoftonline.com/common/oauth2/v2.0/token"),
        null,
        null,
    )
    /**
     * Holds the latest OAuth authorization error, written by the result contract.
     */
    val authState = MultiTypeHandler(7)

    init {
        disposables.add(
            RxSubscriptions.subscribe(
                projects.store.observe(LoginProjectSelector.INSTANCE).map(ProjectMapper(this, 18)),
                LoginErrorHandler.INSTANCE,
                ProjectConsumer(this, 8),
            )
        )
    }

    /**
     * The contract reads clientId, configuration and countryCode from this controller, so they
     * must be set before the contract launches.
     */
    val authContract = AuthResultContract(this)

    /**
     * Set by the result contract when the flow starts; exchanging a code before that throws for an
     * uninitialized property.
     */
    lateinit var authService: BrowserConnection
    lateinit var clientId: String

    /**
     * Returns false without signing in when the exchange yields no code.
     */
    suspend fun validateCode(authorizationState: AuthorizationResponse): Boolean {
        val code = exchangeCode(
            authorizationState,
        ) ?: return false
        return firebaseAuthService.signInWithProvider(AuthProvider.Microsoft, code)
    }

    /**
     * Any failure is recorded to the crash logger and then rethrown, so callers still see the
     * exception; missing intermediate values return null instead.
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
            firebaseAuthService.signInWithCustomToken(token, null).await()
        } catch (ex: Exception) {
            ex.message
            FirebaseCrashlytics.getInstance().recordException(ex)
            throw ex
        }
    }

    /**
     * Suspends until the token request callback resumes the continuation; any precondition failure
     * throws before the request is sent.
     */
    suspend fun exchangeCode(
        authorizationState: AuthorizationResponse
    ): String? = suspendCoroutine {
            continuation ->
            val service = authService
            val additionalParams = emptyMap<String, String>()
            requireNotNull(additionalParams, "additionalExchangeParameters cannot be null")

            val authorizationCode =
                authorizationState.authorizationCode
                    ?: throw IllegalStateException(
                        "authorizationCode not available for exchange request",
                    )
            val authorizationRequest = authorizationState.request
            val configuration = authorizationRequest.configuration
            val clientId = authorizationRequest.clientId
            requireNonBlank(clientId, "clientId cannot be null or empty")
            requireNonBlank(
                "authorization_code",
                "grantType cannot be null or empty",
            )
            val redirectUri = authorizationRequest.redirectUri
            if (redirectUri != null) {
                requireNotNull(redirectUri.scheme, "redirectUri must have a scheme")
            }
            val codeVerifier: String? = authorizationRequest.codeVerifier
            if (codeVerifier != null) {
                CodeVerifierUtil.checkCodeVerifier(codeVerifier)
            }
            // An empty authorization code fails here even though null was already ruled out above.
            requireNonBlankIfPresent(authorizationCode, "authorization code must not be empty")

            val additionalParametersMap =
                AdditionalParams.checkAdditionalParams(additionalParams, TokenRequest.BUILT_IN_PARAMS)

            val requestNonce = authorizationRequest.nonce
            // An empty nonce counts as absent, so only a real value is forwarded on the token
            // request.
            val nonce =
                if (TextUtils.isEmpty(requestNonce)) {
                    null
                } else {
                    requestNonce
                }

            if (redirectUri != null) {
                val tokenRequest =
                    TokenRequest(
                        configuration,
                        clientId,
                        nonce,
                        "authorization_code",
                        redirectUri,
                        authorizationCode,
                        codeVerifier,
                        Collections.unmodifiableMap(additionalParametersMap),
                    )
                val callback = ReaderDocumentSearchImpl(8, this, continuation)

                Logger2.debug(
                    "Initiating code exchange request to %s",
                    configuration.tokenEndpoint as Uri,
                )

                // The connection builder comes from the browser connection stored during
                // createIntent.
                val authConfiguration = service.holder as AuthConfiguration
                TokenRequestTask()
                    .apply {
                        this.request = tokenRequest
                        this.clientAuthentication = NoClientAuthentication.INSTANCE
                        this.clock = NoClientAuthentication.CLOCK
                        this.callback = callback
                        this.connectionBuilder = authConfiguration.connectionBuilder
                    }.execute()
            } else {
                // A redirect URI is required because the token request has to repeat the one used
                // in the authorization request.
                throw IllegalStateException("no redirect URI specified on token request for code exchange")
            }
        }
}
