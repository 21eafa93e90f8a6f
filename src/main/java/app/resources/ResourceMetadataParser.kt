package app.resources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dorbelia.library.R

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

    /**
     * The group stats' info page (compiled call form, four unused arguments): a back button that runs
     * [onDismiss], the legend's title and the names of the stats the group table shows.
     */
    fun InfoStatsWrapper(onDismiss: () -> Unit, p1: Any?, p2: Any?, p3: Any?, p4: Any?, composer: Composer) = call(composer) {
        Column(Modifier.fillMaxWidth().padding(24.dp)) {
            IconButton(onClick = onDismiss) { Icon(painterResource(R.drawable.ic_back), androidx.compose.ui.res.stringResource(R.string.back_description)) }
            Text(androidx.compose.ui.res.stringResource(R.string.stats_legend_title), style = MaterialTheme.typography.h6)
            for (name in listOf(R.string.group_table_header_streak, R.string.group_table_header_minutes, R.string.group_table_header_books, R.string.group_table_header_stars))
                Text(androidx.compose.ui.res.stringResource(name), Modifier.padding(top = 8.dp))
        }
    }

    /** Invokes a composable lambda with the caller's composer (its compiled form is (Composer, Int) -> T). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> call(composer: Composer, content: @Composable () -> T): T =
        (content as (Composer, Int) -> T).invoke(composer, 0)
}
