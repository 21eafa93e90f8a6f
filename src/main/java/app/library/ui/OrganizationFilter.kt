package app.library.ui

import com.dorbelia.core.models.Organization

/**
 * Picks from the organization list by mode: 0 yields the others, any other value yields the
 * selected one.
 */
class OrganizationFilter(
    val switchingField: Int,
    val organizationId: String?,
    val organizations: List<Organization>
) : () -> Any? {

    override operator fun invoke(): Any? {
        return when (switchingField) {
            // All organizations except the selected one, sorted
            0 -> organizations.filter { it.id != organizationId }.sortedBy { it.name }
            // The selected organization, if it is in the list
            else -> organizations.firstOrNull { it.id == organizationId }
        }
    }
}
