package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The app's colours as a composition local; by default the plain AppColors set. */
val LocalAppColors: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf { object : AppColors() {} }
