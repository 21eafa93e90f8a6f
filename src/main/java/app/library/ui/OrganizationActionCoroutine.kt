/*
 * Clears the search results, then calls updateMembership for the organization while isUpdating is
 * true.
 */
package app.library.ui

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.Organization
import kotlinx.coroutines.CoroutineScope

class OrganizationMembershipUpdate(
    val updateMembership: suspend (String, Boolean) -> Unit,
    val organization: Organization,
    val searchResults: MutableState<List<Organization>>,
    val isUpdating: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        searchResults.value = emptyList()
        isUpdating.value = true
        // The second argument is always false here.
        updateMembership(organization.id, false)
        // This is reset only after updateMembership returns.
        isUpdating.value = false
    }
}
