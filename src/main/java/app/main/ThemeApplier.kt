package app.main

import app.downloads.saveThemeSetting
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.library.MainActivity

/** Applies the selected theme data for the activity. */
class ThemeApplier(
    private val activity: MainActivity,
    private val themeData: AppThemeData,
) {
  suspend operator fun invoke() {
    // Persists the theme choice through the activity as its context.
    activity.saveThemeSetting(themeData)
  }
}
