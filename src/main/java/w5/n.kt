// Settles R8-renamed names of the app's classes: the first commit's calls stay as written.
package w5

/**
 * w5.n = app.groups.GroupOverviewViewModel: the member stats screen's view model, which its list hands
 * to ComposeItemLambda3's kind 5 (read there as the group overview's view model).
 */
typealias n = app.groups.GroupOverviewViewModel
