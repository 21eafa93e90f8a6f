package app.ui.compose

/**
 * The navigation steps by kind (kind 19 opens the add-affiliations route from My libraries) under the
 * name the profile settings destinations import: the same class as [app.ui.loans.NavActionLambda].
 */
typealias NavigationAction = app.ui.loans.NavActionLambda
