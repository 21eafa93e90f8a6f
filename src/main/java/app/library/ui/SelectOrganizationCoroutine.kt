/*
 * Coroutine body for a two-step organization selection. It marks loading and calls
 * selectOrganization with the organization id and true. If the response lists removed
 * organizations, it stores them in removedOrganizations and skips the second call; otherwise it
 * calls again with false. Any exception is recorded in Crashlytics, and the finally block clears
 * the loading flag on every path.
 */
package app.library.ui

import androidx.compose.runtime.MutableState
import app.ui.loans.DispatchingFunction3
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.SetSelectedOrganizationResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.ui.library.LibraryScreens

class SelectOrganizationCoroutine(
    val selectOrganization: DispatchingFunction3,
    val organization: Organization,
    val isLoading: MutableState<Boolean>,
    val removedOrganizations: MutableState<Collection<*>?>
) : suspend (CoroutineScope) -> Unit {
    /** The compiled coroutine form: the completion argument is not kept. */
    constructor(
        selectOrganization: DispatchingFunction3,
        organization: Organization,
        isLoading: MutableState<Boolean>,
        removedOrganizations: MutableState<Collection<*>?>,
        completion: kotlin.coroutines.Continuation<*>?,
    ) : this(selectOrganization, organization, isLoading, removedOrganizations)

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            try {
                LibraryScreens.setBooleanState(this.isLoading, true)
                // The dispatcher receives the continuation directly and either returns its result
                // or suspends. The result is cast to SetSelectedOrganizationResponse.
                val result = suspendCoroutineUninterceptedOrReturn<Any?> { this.selectOrganization.invoke(this.organization.id, true, it) } as SetSelectedOrganizationResponse
                val removedOrgs = result.removedOrganizations
                if (removedOrgs.isNotEmpty()) {
                    this.removedOrganizations.value = removedOrgs
                } else {
                    // The result of this second call is not used.
                    suspendCoroutineUninterceptedOrReturn<Any?> { this.selectOrganization.invoke(this.organization.id, false, it) }
                }
            } catch (e: Exception) {
                e.message
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } finally {
            LibraryScreens.setBooleanState(this.isLoading, false)
        }
    }
}
