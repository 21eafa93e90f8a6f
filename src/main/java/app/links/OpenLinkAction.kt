package app.links

import com.dorbelia.core.models.Organization

/** The register button's action (kind 27): opens the [organization]'s web site with [launcher]. */
class OpenLinkAction(val kind: Int, val launcher: LinkLauncher, val organization: Organization) : () -> Unit {
    override fun invoke() {
        organization.contactInfo?.website?.let { launcher.launch(it) }
    }
}
