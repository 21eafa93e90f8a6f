package app.ui.player

import androidx.compose.runtime.Composer
import app.theme.ThemedContent as AppThemedContent

/** Routes' shared wrappers, in the compiled form (composer passed by hand). */
object PlayerMainRoute {
    /**
     * The app theme (no organization theme: the default colors) around [content], dark when
     * [isDarkMode]. The changed bits move one slot up for the theme argument the callee adds.
     */
    @Suppress("UNCHECKED_CAST")
    fun ThemedContent(isDarkMode: Boolean, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) =
        AppThemedContent.ThemedContent(null, isDarkMode, content as (Composer, Int) -> Unit, composer, changed shl 3)
}
