/*
 * Click callback that calls show with the stored organization only when enabled is true and hide
 * is false.
 */
package app.library.ui

import com.dorbelia.core.models.Organization

class OrganizationSelectCallback(
    val enabled: Boolean,
    val hide: Boolean,
    val show: (Organization) -> Unit,
    val context: Organization,
) : () -> Unit {

    override fun invoke() {
        if (enabled && !hide) show(context)
    }
}
