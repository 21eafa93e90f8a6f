package app.reader.ui

/**
 * app.reader.ui.Q0_2: an R8 lambda class used as a parameter type; the stats screens pass it to
 * LaunchActionLambda as its result callback, so it is a (Boolean) -> Unit.
 */
typealias Q0_2 = (Boolean) -> Unit
