package com.dorbelia.library.about_book

import com.dorbelia.core.models.Organization
import elridex.ElriDexViewModel

/**
 * Sets the organization the book page borrows through: the requested one when it is among
 * [organizations], else the first.
 */
fun setSelectedOrganizationInClassy(
    requestedOrganization: Organization?,
    organizations: List<Organization>,
    viewModel: ElriDexViewModel,
) {
    val index = organizations.indexOfFirst { it.id == requestedOrganization?.id }
    viewModel.selectedOrganization.value = if (index >= 0) index else 0
}
