package app.stats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** String resources for hand-written compiled Compose. */
object Strings {
    /** The string resource [id] in the current configuration (Compose's stringResource). */
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String {
        val content: @Composable () -> String = { androidx.compose.ui.res.stringResource(id) }
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> String).invoke(composer, 0)
    }
}
