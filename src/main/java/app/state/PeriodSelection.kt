package app.state

/**
 * A stats period selection: the period state the profile screen keeps (an ObservableStateWrapper
 * over the view model's stats period, which the period picker writes; ProfileContent passes it on).
 */
typealias PeriodSelection = app.library3.ObservableStateWrapper
