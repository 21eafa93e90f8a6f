package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/** The app's Material theme (colours, typography, shapes, fonts) around [content]. */
@Composable
fun DorbeLiaTheme(content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    ThemedContent.ThemedContent(null, isSystemInDarkTheme(), content as (Composer, Int) -> Unit, currentComposer, 0)
}
