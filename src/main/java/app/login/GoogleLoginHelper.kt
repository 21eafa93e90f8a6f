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
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.User
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.compose.runtime.mutableStateOf

class GoogleLoginHelper(
    val projects: ProjectRepository,
    val httpRequestQueue: RequestQueue,
    val authService: AuthService
) {
    private val tag = javaClass.simpleName
    val loadingState = mutableStateOf(false)
    private var credentialManager: Pa.a_2? = null

    suspend fun fetchGoogleIdToken(context: Context): String? {
        // The credential manager is built on first use and reused by later calls on this helper.
        val credentialManager = credentialManager ?: Pa.a_2(27).also { credentialManager = it }
        val googleIdOption = q8.a_2()
        val request = o2.j_2(
            lc.n.j1(
                arrayListOf(googleIdOption)
            )
        )
        val credentialResultValue =
            suspendCancellableCoroutine<o2.k> { continuation ->
                val signal = CancellationSignal()
                continuation.invokeOnCancellation {
                    signal.cancel()
                }

                val callback =
                    Oc.a_2(
                        continuation
                    )
                val executor = o2.c()
                val factory = o2.f_2(context, 0)
                                // API 33 and below always use the factory's provider. On 34 and
                                // above the on-device provider wins when it reports itself
                                // available. The else branch yields null, which the callback turns
                                // into a configuration exception.
                                when {
                                    Build.VERSION.SDK_INT >= 34 -> {
                                        // On API 34+ prefer the on-device provider if available; otherwise fall back to the factory's provider.
                                        val dep = o2.h_2(context)
                                        if (dep.isAvailableOnDevice()) dep else factory.a()
                                    }
                                    Build.VERSION.SDK_INT <= 33 -> factory.a()
                                    else -> null
                                }.let { dep ->
                                    if (dep == null) {
                                        callback.a(GetCredentialProviderConfigurationException("getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"))
                                    } else {
                                        dep.onGetCredential(
                                            context,
                                            request,
                                            signal,
                                            executor,
                                            callback,
                                        )
                                    }
                                }
            }

        val result = credentialResultValue.a
        // Only a Google ID token credential yields a token. Any other credential type returns null
        // without touching the loading state.
        if (result is o2.i_2 &&
            (result.a as String) == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        ) {
            // Loading is set here and cleared only in the finally blocks of signInWithGoogle and
            // googleLogin. Calling this function directly leaves it true.
            loadingState.setValue(true)
            return try {
                s9.m0_2.A(result.b as Bundle).c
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
            // A null token means no usable credential. That gives false rather than an exception,
            // and loading is still reset.
            val idToken = fetchGoogleIdToken(activity) ?: return false
            return authService.authenticateWithProvider(AuthProvider.Google, idToken)
        } catch (e: Exception) {
            tag.toString()
            e.message.toString()
            // Exceptions are reported and then rethrown, so callers still see the failure.
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        } finally {
            loadingState.setValue(false)
        }
    }

    suspend fun googleLogin(context: Context): User? {
        try {
            // A missing token returns null. A missing custom token or signed-in user throws
            // instead.
            val idToken = fetchGoogleIdToken(context) ?: return null
            val loginResponse = authService.requestCustomToken(projects, idToken, httpRequestQueue, AuthProvider.Google)
            val loginToken =
                loginResponse?.token ?: throw Exception("[googleLogin] unable to find idToken")
            return Oc.c.B(authService.signInWithCustomToken(loginToken, null)) as User?
                ?: throw Exception("[googleLogin] unable to find idToken")
        } catch (e: Exception) {
            tag.toString()
            e.message.toString()
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        } finally {
            loadingState.setValue(false)
        }
    }
}
