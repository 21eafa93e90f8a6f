package app.navigation

/**
 * The group page's routes that NavigateAndDismiss opens. The first commit names them but not their
 * values, and no graph in the tree declares them: these are the values this file gives. The group page
 * (app/groupstats/GroupScreenHolders.kt) draws the group's details on [menuRoute] and the members'
 * editing on [alternateMenuRoute].
 */
object GroupRoutes {
    const val menuRoute = "group_details"
    const val alternateMenuRoute = "group_members"
}
