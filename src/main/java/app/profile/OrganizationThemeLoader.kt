/*
 * Picks its behaviour by index. As a Function, index 1 checks a string against passwordMinLength,
 * and any other index maps a list of organizations to an Observable of one map from each themed
 * organization to its loaded theme. As a Consumer, index 0 takes a User, and any other index
 * reports a throwable's message on errorMessage unless it is a recent-login error.
 */
package app.profile

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.User
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException

class OrganizationThemeLoader(
    val container: ProfileViewModel,
    val index: Int
) : Consumer<Any>, Function<Any, Any> {

    override fun apply(from: Any): Any {
        when (index) {
            1 -> {
                // Example: with passwordMinLength 8, a 7-character string gives false and an
                // 8-character string gives true.
                return (from as String).length >= container.passwordMinLength
            }

            else -> {
                val mappedList = (from as List<Organization>).map { organization ->
                    val theme = organization.appTheme
                    // Organizations without an appTheme give null here and are dropped below, so
                    // they never appear in the result map.
                    val organizationOrOrg = theme?.let {
                        container.organizationRepository
                            .getTheme(it)
                            .map { loaded -> mapOf(organization to loaded) }
                    }
                    organizationOrOrg
                }
                val filterNotNull = mappedList.filterNotNull()
                val toList = filterNotNull
                // combineLatest emits only once every theme Observable has emitted; UserMappers(9)
                // turns the latest-values array into a list of one-entry maps. With no themed
                // organizations, the list is empty and the result completes without emitting.
                val combined = io.reactivex.rxjava3.core.Observable.combineLatest(toList, UserMappers(9))
                // MERGE_MAPS flattens the one-entry maps into one map; for equal organization keys
                // the later theme wins.
                return combined.map(UserMappers.MERGE_MAPS)
            }
        }
    }

    override fun accept(t: Any) {
        when (index) {
            0 -> {
                val user = t as User
                val tag = container.tag
                val providersList = user.providerData
                val mapped = providersList.map { it.provider.value }
                val mappedStr = mapped.toString()
            }

            else -> {
                val valueFromError = t as Throwable
                // Recent-login errors are dropped here, so only other failures reach errorMessage.
                if (valueFromError is FirebaseAuthRecentLoginRequiredException) {
                    // no op
                } else {
                    val errorMessage = container.errorMessage
                    val internalMessage = valueFromError.message
                    errorMessage.onNext(internalMessage ?: "")
                }
            }
        }
    }
}
