// Settles R8-renamed names of the app's classes: the first commit's calls stay as written.
package C5

/** C5.n = app.stats.StatsViewModel: the member stats screen's stats view model (ComposeBlock's branch 8 refreshes through it). */
typealias n = app.stats.StatsViewModel
