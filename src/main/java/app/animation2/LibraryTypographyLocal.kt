package app.animation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/** The library screens' text styles as a composition local; by default LibraryTypography(). */
object LibraryTypographyLocal {
    val local: ProvidableCompositionLocal<LibraryTypography> = staticCompositionLocalOf { LibraryTypography() }

    val current: LibraryTypography
        @Composable @ReadOnlyComposable get() = local.current
}
