package themes

import android.content.Context
import app.downloads.saveThemeSetting
import app.ui.theme.appThemeFlow
import com.dorbelia.core.models.AppTheme
import com.dorbelia.core.models.AppThemeData
import kotlinx.coroutines.flow.Flow

/** The app theme kept in the settings store, as the debug settings screen reads and picks it. */
object ThemePreferences {
    /** The stored theme, or null when none is stored. */
    fun themeFlow(context: Context): Flow<AppThemeData?> = appThemeFlow(context)

    /** Stores [theme] (its own colours: none given, the theme's defaults). */
    suspend fun saveTheme(context: Context, theme: AppTheme) = context.saveThemeSetting(AppThemeData(theme.themeName, theme))
}
