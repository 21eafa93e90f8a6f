package app.checkout.ui2

/**
 * The create-group buttons of an organization's section (OrganizationTitle's button: kind 0; the
 * section header's add icon: kind 1); both open the create-group route of [controller].
 */
class CommunityControllerAction(
    val controller: CommunityController,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        controller.openCreateGroup()
    }
}
