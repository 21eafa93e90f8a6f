package app.dorbelia.ui

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/** Shared statics of the book screens: preference keys. */
object BookScreens {
    /** A DataStore key for a String value. */
    @JvmStatic
    fun createTextKey(name: String): Preferences.Key<String> = stringPreferencesKey(name)

    /** A DataStore key for a set of Strings. */
    @JvmStatic
    fun createLabelKey(name: String): Preferences.Key<Set<String>> = stringSetPreferencesKey(name)
}
