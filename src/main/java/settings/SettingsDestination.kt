package settings

/**
 * Start destinations handed to the settings screen under the "settingsStartDestination" key
 * (MainActivity.navigateFromFragmentArgs routes it to R.id.settings). ABOUT_BOOK is the
 * "about_book" route that the book-detail graph declares and NavDestinationListener watches.
 */
object SettingsDestination {
    const val ABOUT_BOOK: String = "about_book"
}
