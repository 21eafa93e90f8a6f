/*
 * Carries a list of IdAndNameObject entries in orgsToRemove.
 */
package com.dorbelia.core.models

data class OrganizationsToRemoveOnAddResponse (
    val orgsToRemove: List<IdAndNameObject>,
)
