package app.resources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The string-resource readers of androidx.compose.ui.res (StringResources_androidKt) as the
 * compiled screens call them: with the composer passed by hand. Each one runs the library's own
 * composable inside the caller's composition, so it reads the current configuration's resources.
 */
object ResourceMetadataParser {

    /** stringResource(id) */
    fun stringResource(id: Int, composer: Composer): String =
        call(composer) { androidx.compose.ui.res.stringResource(id) }

    /** stringResource(id, formatArgs) */
    fun formattedStringResource(id: Int, formatArgs: Array<out Any>, composer: Composer): String =
        call(composer) { androidx.compose.ui.res.stringResource(id, *formatArgs) }

    /** stringResource(id, formatArgs), under the name the group screens use. */
    fun stringWithArgs(id: Int, formatArgs: Array<out Any>, composer: Composer): String =
        call(composer) { androidx.compose.ui.res.stringResource(id, *formatArgs) }

    /** Invokes a composable lambda with the caller's composer (its compiled form is (Composer, Int) -> T). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> call(composer: Composer, content: @Composable () -> T): T =
        (content as (Composer, Int) -> T).invoke(composer, 0)
}
