package app.organization

/**
 * The group overview header's leading action (the header's group picture is its button): it runs
 * [onClick].
 */
class OrganizationPicture(val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
