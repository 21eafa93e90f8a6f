package settings

import app.routes.AppRoutes

/**
 * Start destinations handed to the settings screen under the "settingsStartDestination" key
 * (MainActivity.navigateFromFragmentArgs routes it to R.id.settings). ABOUT_BOOK is the one the book
 * page asks for when the library found no valid library card (ElriDexFragmentReference kind 0, its
 * "Add library card"): the settings' library-card form.
 */
object SettingsDestination {
    const val ABOUT_BOOK: String = AppRoutes.ADD_AFFILIATIONS
}
