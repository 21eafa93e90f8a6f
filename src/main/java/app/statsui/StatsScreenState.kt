package app.statsui

/** The member stats list's period state (ComposeBlock reads its `period`): the stats period wrapper. */
typealias StatsScreenState = app.library3.StatsPeriodSelection
