/*
 * Serves two Rx roles for the profile view model. As a Function, it turns a search prefix into
 * organization suggestions limited to municipalities. As a Consumer, it reports a throwable's
 * message on errorMessage, skipping recent-login errors.
 */
package app.profile

import com.dorbelia.core.models.OrganizationType
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class MunicipalityOrgLoader(
    val container: ProfileViewModel
) : Consumer<Any>, Function<Any, Any> {

    override fun apply(from: Any): Any {
        // A null prefix passes the cast but fails the !! with a NullPointerException.
        val prefix = from as String?
        val orgs = prefix!!
        return container.searchRepository.suggest(orgs, listOf(OrganizationType.Municipality))
    }

    override fun accept(t: Any) {
        val error = t as Throwable
        if (error is FirebaseAuthRecentLoginRequiredException) {
            // recent-login errors are not shown
            return
        }
        val errorMessage = container.errorMessage
        val msg = error.message
        // A throwable without a message is sent as an empty string.
        errorMessage.onNext(msg ?: "")
    }
}
