package themes

import android.content.Context
import app.downloads.saveThemeSetting
import app.support.AppHelpers
import app.ui.theme.appThemeFlow
import com.dorbelia.core.models.AppTheme
import com.dorbelia.core.models.AppThemeData
import kotlinx.coroutines.flow.Flow

/** The app theme kept in the settings store, as the debug settings screen reads and picks it. */
object ThemePreferences {
    /** The stored theme, or null when none is stored. */
    fun themeFlow(context: Context): Flow<AppThemeData?> = appThemeFlow(context)

    /** Stores [theme] with its built-in colours (AppHelpers.getThemeData). */
    suspend fun saveTheme(context: Context, theme: AppTheme) = context.saveThemeSetting(AppHelpers.getThemeData(theme))
}
