package app.stats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource as resourceString

/** String resources for hand-written compiled Compose. */
object Strings {
    /** The string resource [id] in the current configuration (Compose's stringResource). */
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String {
        val content: @Composable () -> String = { resourceString(id) }
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> String).invoke(composer, 0)
    }
}
