/*
 * Bundles merged membership data: organizations and groups with provider origins, per-organization
 * roles and contexts, and each group's organization.
 */
package com.dorbelia.core.models


data class MergedMemberships(
    val organizations: List<Pair<String, ProviderOrigin>>,
    val organizationRoles: Map<String, UserRole>,
    val organizationOrigins: Map<String, List<OrganizationContext>>,
    val groups: List<Pair<String, ProviderOrigin>>,
    val groupOrganizations: Map<String, String>
) {
    /**
     * Computed once at construction; true if any organization lists Education among its contexts,
     * false for an empty map.
     */
    val hasEducationContext: Boolean =
        organizationOrigins.any { (_, origins) -> origins.any { it == OrganizationContext.Education } }

    /**
     * Same check for Library; both flags can be true.
     */
    val hasLibraryContext: Boolean =
        organizationOrigins.any { (_, origins) -> origins.any { it == OrganizationContext.Library } }
}
