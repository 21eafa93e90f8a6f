/*
 * Stores search state for a Context. A DataStore named search_store holds the latest search, the
 * user filters as one JSON string and a timestamp, and getSearchStore returns SharedPreferences
 * for settings that must be read without suspending. The save functions edit through updateData
 * and swallow every exception, so callers never learn whether a write persisted. The read
 * functions take the first value the data flow emits, which gives null both when the key is unset
 * and when reading fails. JvmName puts these functions in a SearchStoreKt class for Java callers.
 */
@file:JvmName("SearchStoreKt")
package app.downloads

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.json.JSONObject

/**
 * The preferencesDataStore delegate keeps one DataStore per file name for the process. Opening
 * search_store again through another DataStore instance would conflict with it.
 */
val Context.userFiltersDataStore: DataStore<Preferences> by preferencesDataStore("search_store")

/** The search service settings that must be read without suspending (the proxy switch), in the app's "dorbelia" preferences (LambdaDispatcher kind 23). */
fun Context.getSearchStore(): SharedPreferences = getSharedPreferences("dorbelia", Context.MODE_PRIVATE)

suspend fun Context.saveSearchList(previous: List<String>) {
    // A failure here is dropped: its message is read and discarded, and the function returns
    // normally.
    try {
        userFiltersDataStore.updateData(LatestSearchEdit(previous, null) as suspend (Preferences) -> Preferences)
    } catch (e: Exception) {
        e.message
    }
}

suspend fun Context.saveLastSearchTime(time: Long) {
    try {
        userFiltersDataStore.updateData(TimestampEdit(time, null) as suspend (Preferences) -> Preferences)
    } catch (e: Exception) {
        e.message
    }
}

suspend fun Context.saveUserFilters(filters: Map<*, *>) {
    try {
        userFiltersDataStore.updateData { settings ->
            val preferences = settings.toMutablePreferences()
            // The whole map is turned into one JSON string stored under filter_data, so each save
            // replaces the earlier filters rather than merging with them.
            val filtersAsJson = JSONObject(filters).toString()
            preferences[stringPreferencesKey("filter_data")] = filtersAsJson
            preferences
        }
    } catch (e: Exception) {
        e.message
    }
}

suspend fun Context.readSearchQuery(): String? {
    return try {
        // first() reads the stored value once instead of collecting later changes, and it gives
        // null when latest_search was never written.
        val savedItem = this.userFiltersDataStore.data.map { it[stringPreferencesKey("latest_search")]  }
        savedItem.first()
    } catch (e: Exception) {
        e.message
        null
    }
}

suspend fun Context.readSearchHistoryItem(): String? {
    return try {
        // This reads the filter_data JSON that saveUserFilters writes. The caller must parse that
        // JSON back into filters.
        val item = this.userFiltersDataStore.data.map { it[stringPreferencesKey("filter_data")]  }
        item.first()
    } catch (e: Exception) {
        e.message
        null
    }
}

suspend fun Context.readLastSearchTime(): Long? {
    return try {
        val item = this.userFiltersDataStore.data.map { it[longPreferencesKey("timestamp")]  }
        item.first()
    } catch (e: Exception) {
        e.message
        null
    }
}
