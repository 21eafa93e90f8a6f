package app.ui.theme

import android.content.Context
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.downloads.settingsDataStore
import com.dorbelia.core.models.AppThemeData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The organization theme stored in the settings store ("app_theme"), or null when none or unreadable. */
fun appThemeFlow(context: Context): Flow<AppThemeData?> =
    context.settingsDataStore.data.map { preferences ->
        preferences[stringSetPreferencesKey("app_theme")]?.let { runCatching { AppThemeData.fromStringSet(it) }.getOrNull() }
    }
