package app.checkout.ui2

/**
 * A community placeholder's button (NoGroupsView, NoOrganizationView): runs the fragment action it
 * is given (an ElriDexFragmentReference on the CommunityFragment). [kind] tells the call sites apart.
 */
class NavigationAction(
    val reference: () -> Any?,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        reference()
    }
}
