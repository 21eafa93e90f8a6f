/*
 * Signs a user in with a Google ID token taken from the Credential Manager. The token either goes
 * straight to the auth service or is exchanged for a custom token that is then used to sign in.
 * fetchGoogleIdToken is the shared first step of both sign-in methods; it creates the
 * CredentialManager on first use and keeps it. loadingState is Compose state. It turns true once a
 * Google ID token credential arrives, and each sign-in method resets it to false in its finally
 * block, whether it returns, returns early or throws.
 */
package app.login

import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.auth.AuthService
import app.downloads.RequestQueue
import app.downloads.logException
import app.projects.ProjectRepository
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.User
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.compose.runtime.mutableStateOf

class GoogleLoginHelper(
    val projects: ProjectRepository,
    val httpRequestQueue: RequestQueue,
    val authService: AuthService
) {
    private val tag = javaClass.simpleName
    val loadingState = mutableStateOf(false)
    private var credentialManager: CredentialManager? = null

    suspend fun fetchGoogleIdToken(context: Context): String? {
        val credentialManager = credentialManager ?: CredentialManager.create(context).also { credentialManager = it }
        val googleIdOption = GetGoogleIdOption.Builder().build()
        val request = GetCredentialRequest(
            listOf(
                googleIdOption
            )
        )
        // Suspends until the user picks a credential. Exceptions from this call are not caught
        // here and reach the caller.
        val credentialResultValue = credentialManager.getCredential(context, request)

        val result = credentialResultValue.credential
        // Only a custom credential of the Google ID token type is parsed; any other credential
        // gives null.
        if (result is CustomCredential &&
            result.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        ) {
            loadingState.value = true
            // Credential data that cannot be parsed is logged and turned into null instead of
            // being thrown.
            return try {
                GoogleIdTokenCredential.createFrom(result.data).idToken
            } catch (e: Exception) {
                logException(e, tag, "getIdToken")
                null
            }
        } else {
            return null
        }
    }

    suspend fun signInWithGoogle(activity: Activity): Boolean {
        try {
            // A missing token ends the flow with false, and the finally block still clears the
            // loading flag.
            val idToken = fetchGoogleIdToken(activity) ?: return false
            return authService.authenticateWithProvider(AuthProvider.Google, idToken)
        } catch (e: Exception) {
            tag.toString()
            e.message.toString()
            FirebaseCrashlytics.getInstance().recordException(e)
            // Every exception is recorded in Crashlytics and rethrown, so callers must handle it.
            throw e
        } finally {
            loadingState.value = false
        }
    }

    suspend fun googleLogin(context: Context): User? {
        try {
            val idToken = fetchGoogleIdToken(context) ?: return null
            // Exchanges the Google ID token for a login token. A null response or a null token
            // becomes an exception, which the catch block records and rethrows.
            val loginResponse = authService.requestCustomToken(projects, idToken, httpRequestQueue, AuthProvider.Google)
            val loginToken =
                loginResponse?.token ?: throw Exception("[googleLogin] unable to find idToken")
            // The sign-in result is awaited from the Rx source and cast to User; a null user also
            // throws.
            return authService.signInWithCustomToken(loginToken, null).await() as User?
                ?: throw Exception("[googleLogin] unable to find idToken")
        } catch (e: Exception) {
            tag.toString()
            e.message.toString()
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        } finally {
            loadingState.value = false
        }
    }
}
