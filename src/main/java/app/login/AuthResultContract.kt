package app.login

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Base64
import androidx.activity.result.contract.ActivityResultContract
import app.browser.BrowserConnection
import app.browser.BrowserInfo
import customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsSession
import app.browser.CustomTabsSessionBinder
import app.support3.CoroutineRunner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.facebook.Logger2
import app.ordering.MapHelper
import app.ui.shared.checkArgument
import app.ui.shared.requireNonBlank
import app.preconditions.requireNotNull
import app.text.StringLists
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import app.ui4.AuthorizationResponse
import app.ui4.CodeVerifierUtil
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationManagementActivity
import org.json.JSONException
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class AuthResultContract(
    val manager: LoginController
) : ActivityResultContract<Unit, AuthorizationResponse?>() {

    override fun parseResult(resultCode: Int, intent: Intent?): AuthorizationResponse? {
        // Only a missing intent with a non-OK result returns early; a null intent with RESULT_OK
        // still reaches the non-null assertion below.
        if (intent == null && resultCode != Activity.RESULT_OK) return null
        val authResponse =
            if (!intent!!.hasExtra("net.openid.appauth.AuthorizationResponse")) {
                null
            } else {
                try {
                    AuthorizationResponse.fromJson(intent.getStringExtra("net.openid.appauth.AuthorizationResponse"))
                } catch (ex: JSONException) {
                    throw IllegalArgumentException("Intent contains malformed auth response", ex)
                }
            }
        val exception =
            if (!intent.hasExtra("net.openid.appauth.AuthorizationException")) {
                null
            } else {
                try {
                    AuthorizationException.fromJson(intent.getStringExtra("net.openid.appauth.AuthorizationException"))
                } catch (ex: JSONException) {
                    throw IllegalArgumentException("Intent contains malformed exception data", ex)
                }
            }
        // The auth state is read before validation so that both outcomes below can update its
        // target.
        val authState = manager.authState

        // A result must carry either a response or an exception; having both or neither fails here
        // before any state is changed.
        checkArgument(
            "exactly one of authResponse or authException should be non-null",
            (exception == null) xor (authResponse == null)
        )
        if (exception != null) {
            // only OAuth authorization errors (type 1) are kept in the auth state
            if (exception.type == 1) {
                authState.target = exception
            }
        } else {
            // A successful response clears any authorization error stored by an earlier attempt.
            authState.target = null
            if (authResponse!!.scope == null) {
                authResponse.request.scope
            }
        }

        if (exception != null) {
            exception.message
            // Errors are reported to the crash logger and surfaced to the caller as a null result,
            // the same as a cancelled flow.
            FirebaseCrashlytics.getInstance().recordException(exception)
            return null
        }

        return authResponse
    }

    override fun createIntent(context: Context, input: Unit): Intent {
        // The browser connection is stored on the controller because the later code exchange reads
        // its holder for the connection builder.
        val authService = BrowserConnection(context, 17)
        manager.authService = authService

        val clientId = manager.clientId
        val parse = Uri.parse("com.example.reader://" + manager.countryCode + "-" + "oauth2redirect")

        val hashMap = HashMap<String, String>()
        val configuration = manager.configuration
        requireNotNull(configuration, "configuration cannot be null")
        requireNonBlank(clientId, "client ID cannot be null or empty")
        requireNonBlank("code", "expected response type cannot be null or empty")
        requireNotNull(parse, "redirect URI cannot be null or empty")

        // Base64 flags 11 = URL_SAFE | NO_WRAP | NO_PADDING
        val state: String? = SecureRandom().let { random ->
            val bytes = ByteArray(16)
            // Sixteen random bytes encode to a 22-character unpadded URL-safe string, used as the
            // state value.
            random.nextBytes(bytes)
            Base64.encodeToString(bytes, 11)
        }

        if (state != null) {
            requireNonBlank(state, "state cannot be empty if defined")
        }
        val nonce: String? = SecureRandom().let { random ->
            val bytes = ByteArray(16)
            random.nextBytes(bytes)
            Base64.encodeToString(bytes, 11)
        }

        if (nonce != null) {
            requireNonBlank(nonce, "nonce cannot be empty if defined")
        }
        // Sixty-four random bytes encode to 86 unpadded URL-safe characters, within the 43 to 128
        // length PKCE allows for a verifier.
        val codeVerifier: String? = SecureRandom().let { random ->
            val bytes = ByteArray(64)
            random.nextBytes(bytes)
            Base64.encodeToString(bytes, 11)
        }
        val codeVerifierChallenge: String?
        var codeVerifierChallengeMethod: String?

        if (codeVerifier != null) {
            CodeVerifierUtil.checkCodeVerifier(codeVerifier)
            // The challenge is the URL-safe, unpadded Base64 of the SHA-256 digest of the
            // verifier's ISO-8859-1 bytes; without SHA-256 the verifier itself becomes the
            // challenge.
            codeVerifierChallenge = try {
                val challengeBytes = MessageDigest.getInstance("SHA-256")
                    .let { sha256 ->
                        sha256.update((codeVerifier as java.lang.String).getBytes("ISO_8859_1"))
                        sha256.digest()
                    }
                Base64.encodeToString(challengeBytes, 11)
            } catch (ex: NoSuchAlgorithmException) {
                Logger2.getInstance().log(5, null, "SHA-256 is not supported on this device! Using plain challenge", ex)
                codeVerifier
            } catch (ex: UnsupportedEncodingException) {
                Logger2.getInstance().log(6, null, "ISO-8859-1 encoding not supported on this device!", ex)
                throw IllegalStateException("ISO-8859-1 encoding not supported", ex)
            }
            // The method is probed separately, so "S256" is only sent when the digest is
            // available, matching the challenge computed above.
            codeVerifierChallengeMethod = "plain"
            try {
                // probe the SHA-256 digest at runtime
                MessageDigest.getInstance("SHA-256")
                codeVerifierChallengeMethod = "S256" // prefer SHA-256 if it's available
            } catch (nex: NoSuchAlgorithmException) {
                // keep the plain method
            }
        } else {
            codeVerifierChallenge = null
            codeVerifierChallengeMethod = null
        }

        val scope =
            if (TextUtils.isEmpty("openid email User.Read")) {
                null
            } else {
                // Splitting on runs of spaces drops repeated separators before the scopes are
                // joined again.
                val scopes = "openid email User.Read".split(" +".toRegex()).toTypedArray()
                StringLists.join(Arrays.asList(*scopes))
            }
        requireNonBlank("login", "prompt must be null or non-empty")
        val request = AuthorizationRequest(
            configuration,
            clientId,
            "code",
            parse,
            null,
            null,
            "login",
            null,
            scope,
            state,
            nonce,
            codeVerifier,
            codeVerifierChallenge,
            codeVerifierChallengeMethod,
            null,
            null,
            null,
            MapHelper.unmodifiableCopy(hashMap)
        )

        // wait briefly for the custom tabs service connection
        val tabManager = authService.connection as BrowserConnection
        val latch = tabManager.connection as CountDownLatch
        try {
            // The wait is capped at one second so a browser that never binds cannot stall intent
            // creation; on timeout the client is simply absent.
            latch.await(1L, TimeUnit.SECONDS)
        } catch (ex: InterruptedException) {
            Logger2.getInstance().log(4, null, "Interrupted while waiting for browser connection")
            // Counting down after an interrupt releases the latch, since the waiter gave up.
            latch.countDown()
        }
        val client = (tabManager.holder as AtomicReference<*>).get() as CustomTabsClient?
        val session: CustomTabsSession? =
            if (client != null) {
                val created = client.createSession()
                if (created == null) {
                    Logger2.getInstance().log(5, null, "Failed to create custom tabs session through custom tabs client")
                }
                created
            } else {
                null
            }

        var intent = Intent("android.intent.action.VIEW")
        if (session != null) {
            intent.`package` = (session.componentName as ComponentName).packageName
            val binder = session.binder as CustomTabsSessionBinder
            intent.putExtras(Bundle().apply {
                putBinder("android.support.customtabs.extra.SESSION", binder)
            })
        }
        // A null session binder is still put in the extra so the browser opens the URL as a custom
        // tab even without a session.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            intent.putExtras(Bundle().apply {
                putBinder("android.support.customtabs.extra.SESSION", null)
            })
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
        intent.putExtras(Bundle())
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)

        // With no usable browser found there is nothing to launch the authorization page in, so
        // the launch fails as if no activity handled it.
        val browser = authService.browser as BrowserInfo?
            ?: throw ActivityNotFoundException()
        val builder = (request.configuration.authorizationEndpoint as Uri).buildUpon()
            .appendQueryParameter("redirect_uri", request.redirectUri.toString())
            .appendQueryParameter("client_id", request.clientId)
            .appendQueryParameter("response_type", request.responseType)
        CoroutineRunner.appendQueryParameterIfNotNull(builder, "display", request.display)
        CoroutineRunner.appendQueryParameterIfNotNull(builder, "login_hint", request.loginHint)
        CoroutineRunner.appendQueryParameterIfNotNull(builder, "prompt", request.prompt)
        CoroutineRunner.appendQueryParameterIfNotNull(builder, "ui_locales", request.uiLocales)
        CoroutineRunner.appendQueryParameterIfNotNull(builder, "state", request.state)
        CoroutineRunner.appendQueryParameterIfNotNull(builder, "nonce", request.nonce)
        CoroutineRunner.appendQueryParameterIfNotNull(builder, "scope", request.scope)
        CoroutineRunner.appendQueryParameterIfNotNull(builder, "response_mode", request.responseMode)
        // The challenge and method are only sent together with a verifier, keeping them in step
        // with the later token request.
        if (request.codeVerifier != null) {
            builder.appendQueryParameter("code_challenge", request.codeVerifierChallenge)
                .appendQueryParameter("code_challenge_method", request.codeVerifierChallengeMethod)
        }
        CoroutineRunner.appendQueryParameterIfNotNull(builder, "claims", request.claims)
        CoroutineRunner.appendQueryParameterIfNotNull(builder, "claims_locales", request.claimsLocales)
        for (entry in request.additionalParameters.entries) {
            builder.appendQueryParameter(entry.key as String, entry.value as String)
        }
        val url = builder.build()
        val useCustomTab = browser.useCustomTab
        if (!useCustomTab) {
            // For a plain browser launch the intent is rebuilt without any custom tab extras,
            // keeping only the package and URL.
            intent = Intent("android.intent.action.VIEW")
        }
        intent.`package` = browser.packageName
        intent.data = url
        Logger2.debug(
            "Using %s as browser for auth, custom tab = %s",
            intent.`package`,
            useCustomTab.toString()
        )

        // The management activity launches the browser intent and returns its result, which
        // parseResult reads from the AppAuth extras.
        val managementIntent = Intent(authService.context as Context, AuthorizationManagementActivity::class.java)
        managementIntent.putExtra("authIntent", intent)
        managementIntent.putExtra("authRequest", request.toJsonString())
        managementIntent.putExtra("authRequestType", "authorization")
        managementIntent.putExtra("completeIntent", null as Parcelable?)
        managementIntent.putExtra("cancelIntent", null as Parcelable?)
        return managementIntent
    }
}
