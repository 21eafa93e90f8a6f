package navigation

/**
 * A screen's navigation callback as the settings screen receives it: the fragment's back, sign-out
 * and help actions (app.catalog.ActionDispatcher) and the NavController steps (NavActionLambda).
 */
typealias NavigationHandler = Function0<*>
