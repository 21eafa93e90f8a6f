/*
 * Carries the organizations, as id-and-name objects, reported as removed.
 */
package com.dorbelia.core.models

data class SetSelectedOrganizationResponse(
    val removedOrganizations: List<IdAndNameObject>
)
