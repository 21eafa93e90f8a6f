package app.stats

/** The group stats' view model under the name the member stats list gives it. */
typealias StatsViewModel = app.groups.GroupOverviewViewModel
