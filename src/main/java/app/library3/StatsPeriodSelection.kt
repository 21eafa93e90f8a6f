package app.library3

/** The stats period state the stats screens read `period` from: the view model's period wrapper. */
typealias StatsPeriodSelection = ObservableStateWrapper
