package app.library2

/**
 * The [SearchState] while the profile is still loading.
 */
class Loading : SearchState()
