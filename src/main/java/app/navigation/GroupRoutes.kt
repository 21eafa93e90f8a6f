package app.navigation

/**
 * The group overview's menu routes that NavigateAndDismiss opens. The first commit names them but
 * not their values, and no graph in the tree declares them: these are the values this file gives.
 */
object GroupRoutes {
    const val menuRoute = "group_menu"
    const val alternateMenuRoute = "group_menu_alternate"
}
