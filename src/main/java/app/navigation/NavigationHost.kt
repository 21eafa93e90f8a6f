package app.navigation

/**
 * The host's navigation handle that the home graph passes down its routes (AppNavGraph's
 * onSignedIn): the [controller] is the NavController of the fragment that hosts the routes, which
 * the navigation click handlers (NavigateLambda) navigate with.
 */
class NavigationHost(val controller: Any?)
