/*
 * Links a sign-in account through the Firebase callable function "Skolon-link", and also exposes a
 * user's linked providers as a one-item Observable.
 */
package app.library2

import app.auth.AuthClient
import app.auth.AuthService
import app.projects.ProjectRepository
import kotlinx.coroutines.tasks.await
import com.dorbelia.core.models.ProviderData
import com.dorbelia.core.models.User
import io.reactivex.rxjava3.core.Observable

class SkolonLinker(
    authService: AuthService,
    firestoreService: AuthClient,
    private val projects: ProjectRepository
) {
    /** The sign-in accounts linked to [user]. */
    fun getLinkedAccounts(user: User): Observable<List<ProviderData>> = Observable.just(user.providerData)

    /**
     * Returns true only when the callable's result is a map whose "success" entry is the Boolean
     * true. Any other shape, or any exception from the call, gives false.
     */
    suspend fun linkSkolon(skolonAccessToken: String): Boolean {
        val data = mapOf("skolonAccessToken" to skolonAccessToken)
        return try {
            val result = projects.functions.getHttpsCallable("Skolon-link").call(data).await()
            ((result.data as? Map<*, *>)?.get("success") as? Boolean) ?: false
        } catch (e: Exception) {
            e.message
            false
        }
    }
}
