package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/** The app's theme (ThemedContent, no organization theme) around [content], dark or light as asked. */
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    ThemedContent.ThemedContent(null, darkTheme, content as (Composer, Int) -> Unit, currentComposer, 0)
}
