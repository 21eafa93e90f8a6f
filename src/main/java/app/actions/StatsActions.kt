package app.actions

/**
 * What the profile's stats list is handed as its third value: the stats graph the profile tab row
 * selects (ProfileContent passes the current groups.Graph there).
 */
typealias StatsActions = groups.Graph
