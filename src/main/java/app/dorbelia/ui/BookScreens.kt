package app.dorbelia.ui

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import dagger.internal.DaggerCollections

/** Shared statics of the book screens: preference keys and collection helpers. */
object BookScreens {
    /** A DataStore key for a String value. */
    @JvmStatic
    fun createTextKey(name: String): Preferences.Key<String> = stringPreferencesKey(name)

    /** A DataStore key for a set of Strings. */
    @JvmStatic
    fun createLabelKey(name: String): Preferences.Key<Set<String>> = stringSetPreferencesKey(name)

    /** A LinkedHashMap sized to hold [expectedSize] entries without rehashing. */
    @JvmStatic
    fun <K, V> createLinkedHashMapWithCapacity(expectedSize: Int): LinkedHashMap<K, V> =
        DaggerCollections.newLinkedHashMapWithExpectedSize(expectedSize)
}
