package app.viewmodel

/**
 * The profile stats' period holder the stats list reads its period from: the period state the
 * profile screen keeps (an ObservableStateWrapper over the view model's stats period, which the
 * period picker writes; ProfileContent passes it on).
 */
typealias StatsViewModel = app.library3.ObservableStateWrapper
