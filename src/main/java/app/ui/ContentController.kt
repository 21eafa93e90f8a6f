package app.ui

/** The member stats list's name for the stats view model it hands to ComposeBlock's branch 8. */
typealias ContentController = app.stats.StatsViewModel
