/*
 * Keeps user settings in a Preferences DataStore named settings_store: per-material easy-access
 * entries, the Wi-Fi-only download flag and the app theme. Each write hands an edit to updateData,
 * which applies it atomically to the current snapshot. Failures are logged to Logcat and
 * Crashlytics and swallowed, but cancellation is rethrown so the caller's coroutine still stops.
 * Reading the Wi-Fi flag takes the first value emitted and yields null when the flag is unset or
 * the read fails.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:JvmName("SettingsStoreKt")
package app.downloads

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.datastore.preferences.core.Preferences.Key
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.BookType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * The delegate gives a single DataStore for this name in the process, so no second DataStore may
 * be opened on the same file.
 */
val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings_store")

suspend fun Context.setEasyAccess(
    materialId: String,
    uid: String,
    bookType: BookType
) {
    runCatching {
        // The key is per material, so material "abc" is stored under "easy_access_abc" as a set of
        // strings. The file-level suppress lets the code call Key's constructor directly.
        settingsDataStore.updateData(BookTypeEdit(Key<Set<String>>("easy_access_$materialId"), uid, bookType, null) as suspend (Preferences) -> Preferences)
    }.onFailure {
        // Cancellation is rethrown rather than logged, so a cancelled caller does not carry on as
        // if the write had only failed.
        if (it is CancellationException) throw it
        val msg = "setEasyAccess error ${it.message ?: ""}"
        Log.e("settings_store", msg)
        FirebaseCrashlytics.getInstance().log("settings_store $msg")
    }
}

suspend fun Context.removeEasyAccess(
    materialId: String
) {
    runCatching {
        settingsDataStore.updateData(KeyRemoveEdit(Key<Set<String>>("easy_access_$materialId"), null) as suspend (Preferences) -> Preferences)
    }.onFailure {
        if (it is CancellationException) throw it
        val msg = "removeEasyAccess error ${it.message ?: ""}"
        Log.e("settings_store", msg)
        FirebaseCrashlytics.getInstance().log("settings_store $msg")
    }
}

suspend fun Context.saveWifiDownloadOnly(enabled: Boolean) {
    runCatching {
        settingsDataStore.updateData(BooleanEdit(booleanPreferencesKey("wifi_download_only"), enabled, null) as suspend (Preferences) -> Preferences)
    }.onFailure {
        if (it is CancellationException) throw it
        val msg = "saveWifiDownloadOnlySetting error ${it.message ?: ""}"
        Log.e("settings_store", msg)
        FirebaseCrashlytics.getInstance().log("settings_store $msg")
    }
}

suspend fun Context.saveThemeSetting(theme: AppThemeData) {
    runCatching {
        settingsDataStore.updateData(ThemeEdit(Key<Set<String>>("app_theme"), theme, null) as suspend (Preferences) -> Preferences)
    }.onFailure {
        if (it is CancellationException) throw it
        val msg = "saveThemeSetting error ${it.message ?: ""}"
        Log.e("settings_store", msg)
        FirebaseCrashlytics.getInstance().log("settings_store $msg")
    }
}

/**
 * Reads only the first snapshot, so later changes are not seen. Use getSettingsFlow to follow
 * updates.
 */
suspend fun Context.getWifiDownloadOnly(): Boolean? = runCatching {
    settingsDataStore.data.map {
        it[booleanPreferencesKey("wifi_download_only")]
    }.firstOrNull()
}.onFailure {
    val msg = "getWifiDownloadOnlySetting error ${it.message ?: ""}"
    Log.e("settings_store", msg)
    FirebaseCrashlytics.getInstance().log("settings_store $msg")
}.getOrNull()

/**
 * The identity map exposes the whole Preferences snapshot as a Flow, which emits again on each
 * change.
 */
fun Context.getSettingsFlow() = settingsDataStore.data.map { preferences -> preferences }
