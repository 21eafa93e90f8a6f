/*
 * Connects AppAuth's browser sign-in to the Activity Result API for a LoginController.
 * createIntent builds an authorization-code request from the controller's configuration, client id
 * and country code, and stores the AuthorizationService it creates on the controller so the later
 * token exchange uses it. parseResult decodes the response or error JSON from the returned extras,
 * updates the controller's error state and reports errors to Crashlytics. The caller gets the
 * response on success and null otherwise. The two methods share state only through the controller.
 */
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
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.Preconditions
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

/**
 * Launching needs no input. The result is the AuthorizationResponse, or null when an error came
 * back.
 */
class AuthResultContract(
    val manager: LoginController
) : ActivityResultContract<Unit, AuthorizationResponse?>() {

    override fun parseResult(resultCode: Int, intent: Intent?): AuthorizationResponse? {
        // With no intent and a non-OK result code, the result is null and no state is touched.
        if (intent == null && resultCode != Activity.RESULT_OK) return null
        // The extra holds AppAuth's JSON form of the response, and a missing extra means null.
        // Malformed JSON is rethrown as IllegalArgumentException, so a corrupt payload is not
        // mistaken for a missing one.
        val authResponse =
            if (!intent!!.hasExtra("net.openid.appauth.AuthorizationResponse")) {
                null
            } else {
                try {
                    AuthorizationResponse.jsonDeserialize(intent.getStringExtra("net.openid.appauth.AuthorizationResponse")!!)
                } catch (ex: JSONException) {
                    throw IllegalArgumentException("Intent contains malformed auth response", ex)
                }
            }
        // The error extra is decoded the same way, through AuthorizationException.fromJson.
        val exception =
            if (!intent.hasExtra("net.openid.appauth.AuthorizationException")) {
                null
            } else {
                try {
                    AuthorizationException.fromJson(intent.getStringExtra("net.openid.appauth.AuthorizationException")!!)
                } catch (ex: JSONException) {
                    throw IllegalArgumentException("Intent contains malformed exception data", ex)
                }
            }
        // This is the controller's Compose state, so writing it updates any UI that reads it.
        val authState = manager.authState

        // Exactly one of the two extras must be present. Both or neither throws
        // IllegalArgumentException before any state changes.
        Preconditions.checkArgument(
            (exception == null) xor (authResponse == null),
            "exactly one of authResponse or authException should be non-null"
        )
        if (exception != null) {
            // only OAuth authorization errors (type 1) are kept in the auth state
            if (exception.type == 1) {
                authState.value = exception
            }
        } else {
            // A success clears any earlier stored error.
            authState.value = null
            if (authResponse!!.scope == null) {
                authResponse.request.scope
            }
        }

        // Every error, whatever its type, is reported to Crashlytics as non-fatal and yields null.
        // Only type 1 errors were stored above.
        if (exception != null) {
            exception.message
            FirebaseCrashlytics.getInstance().recordException(exception)
            return null
        }

        // The precondition guarantees this is non-null here.
        return authResponse
    }

    override fun createIntent(context: Context, input: Unit): Intent {
        // A new service is made on each launch and stored on the controller, because exchangeCode
        // calls performTokenRequest on manager.authService.
        val authService = AuthorizationService(context)
        manager.authService = authService

        val clientId = manager.clientId
        val parse = Uri.parse("com.example.reader://" + manager.countryCode + "-" + "oauth2redirect")
        // The builder makes the state, nonce and PKCE code verifier (S256 challenge).
        val request = AuthorizationRequest.Builder(manager.configuration, clientId, "code", parse)
            .setPrompt("login")
            .setScope("openid email User.Read")
            .build()
        // The management activity launches the browser (a custom tab when one is available) and
        // returns its result, which parseResult reads from the AppAuth extras.
        return authService.getAuthorizationRequestIntent(request)
    }
}
