package app.login

import androidx.lifecycle.viewModelScope
import app.auth.AuthService
import app.ui.rx.RxViewModel
import app.downloads.RequestQueue
import app.projects.ProjectRepository
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.CustomTokenLoginResponse
import com.dorbelia.core.models.LibraryCardAuthResponse
import com.dorbelia.core.models.SupportPaths
import com.dorbelia.core.models.User
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.tasks.await
import org.json.JSONArray
import org.json.JSONObject

// Calls the login view model makes on services that don't declare them, written over the
// services' own API.

/** Links an e-mail and password to the signed-in (guest) user; true once linked. */
suspend fun AuthService.linkEmailCredentials(email: String, password: String): Boolean {
    val user = firebaseAuth.currentUser ?: return false
    return user.linkWithCredential(EmailAuthProvider.getCredential(email, password)).await().user != null
}

/**
 * Signs in with a custom token from the backend; the user is new when isNewUser says so, else
 * when the sign-in reports it.
 */
fun AuthService.signInWithCustomToken(token: String, isNewUser: Boolean?): Single<User> = rxSingle {
    val result = firebaseAuth.signInWithCustomToken(token).await()
    currentUser()!!.copy(isNewUser = isNewUser ?: result.additionalUserInfo?.isNewUser ?: false)
}

/**
 * Signs in to Firebase with a provider's token (Google: its ID token; other providers: their
 * OAuth token); true once a user is signed in.
 */
suspend fun AuthService.authenticateWithProvider(provider: AuthProvider, token: String): Boolean {
    val credential = if (provider == AuthProvider.Google) GoogleAuthProvider.getCredential(token, null)
    else OAuthProvider.newCredentialBuilder(provider.value).setIdToken(token).build()
    return firebaseAuth.signInWithCredential(credential).await().user != null
}

/** Same as authenticateWithProvider, under the name LoginController uses. */
suspend fun AuthService.signInWithProvider(provider: AuthProvider, token: String): Boolean =
    authenticateWithProvider(provider, token)

/** A custom token for a provider's token: the code names no backend call for it. */
suspend fun AuthService.requestCustomToken(projects: ProjectRepository, token: String, queue: RequestQueue, provider: AuthProvider): CustomTokenLoginResponse? =
    throw UnsupportedOperationException("custom token for ${provider.value} has no backend call")

/** Same as requestCustomToken, under the name LoginController uses. */
suspend fun AuthService.requestCustomTokenLogin(projects: ProjectRepository, token: String, queue: RequestQueue, provider: AuthProvider): CustomTokenLoginResponse? =
    requestCustomToken(projects, token, queue, provider)

/** Whether a user is signed in to the selected project. */
fun AuthService.checkSignedIn(): Boolean = firebaseAuth.currentUser != null

/** Library-card sign-in: the code names no backend call for it. */
suspend fun AuthService.authenticateCard(organizationId: String, cardNumber: String, pin: String): LibraryCardAuthResponse =
    throw UnsupportedOperationException("library card authentication for $organizationId has no backend call")

/** The organization's reader keys: the code names no backend call for them. */
suspend fun AuthService.fetchAuthKeys(organizationId: String): Boolean =
    throw UnsupportedOperationException("reader keys for $organizationId have no backend call")

/** The config values as one JSON object of strings. */
fun Map<String, FirebaseRemoteConfigValue>.toJsonString(): String =
    JSONObject(mapValues { it.value.asString() }).toString()

/** The list of strings stored as a JSON array under the path's key; empty when absent. */
fun Map<String, FirebaseRemoteConfigValue>.getSupportingItems(path: SupportPaths): List<String> {
    val text = this[path.key]?.asString().orEmpty()
    if (text.isBlank()) return emptyList()
    val array = JSONArray(text)
    return List(array.length()) { array.getString(it) }
}

/** Runs block in the view model's scope; a failure goes to errorHandler. */
fun RxViewModel.triggerAsyncOperation(errorHandler: (Throwable) -> Unit, block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorHandler(e)
        }
    }

/**
 * A sign-in token for a new user made from a library card (number and PIN): the code names no
 * backend call for it.
 */
suspend fun AuthService.fetchToken(userName: String, password: String, userId: String): CustomTokenLoginResponse? =
    throw UnsupportedOperationException("creating a user from the library card of $userId has no backend call")
