package app.groupdata

/** The stats overview's refreshing flag, as the member stats list's state holds it. */
typealias StatsSelection = Boolean
