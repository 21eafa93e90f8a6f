package app.checkout.ui2

import androidx.compose.runtime.MutableState

/**
 * Keeps the community screen's saved organization selection in step with the organizations offered
 * (CommunityDetailScreen's LaunchedEffect on the list): a selection that is no longer among them
 * falls back to the first one (or none when the list is empty).
 */
fun syncSelectedOrganization(organizations: List<*>, selectedOrganization: MutableState<Any?>) {
    if (selectedOrganization.value !in organizations) {
        selectedOrganization.value = organizations.firstOrNull()
    }
}
