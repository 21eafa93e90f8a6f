/*
 * Reloads loan states for the view model's current bookIsbns, and ProfileUpdateHandler calls it
 * whenever connectivity reports true.
 */
package app.catalog

internal suspend fun SearchViewModel.refreshSelectedItems() {
    this.loadLoanStates(bookIsbns)
}
