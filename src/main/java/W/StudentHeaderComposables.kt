/*
 * Draws a member's stats header: a back button and the member's name in a row, and below it, only
 * when asked, three labelled counts. The composable body is built as a lambda and run by hand on
 * the composer the caller passes in.
 */
@file:Suppress("UNCHECKED_CAST")
package W

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.groupstats.StudentStatsComposables
import app.theme.AppColors
import com.dorbelia.core.models.RtdbGroupStatsPerson
import com.dorbelia.library.R

/** The header of a member's stats screen (StudentStatsScreen), in its plainest form. */
object StudentHeaderComposables {

    /**
     * A back button ([navController], the back action) and [person]'s name; with [showDetails],
     * the member's minutes read, stars and streak days ([StudentStatsComposables.StatsLabel]).
     */
    fun StudentHeader(person: RtdbGroupStatsPerson, showDetails: Boolean, navController: () -> Unit, composer: Composer, changed: Int) {
        // A composable lambda compiles to a function that also takes a Composer and a changed int,
        // so the cast below can invoke it with the caller's composer; the caller's changed value
        // is not used.
        val block: @Composable () -> Unit = {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = navController) { Icon(painterResource(R.drawable.arrow_back), stringResource(R.string.back_description)) }
                    // Falls back to name only when displayName is empty, not when it is blank.
                    Text(person.displayName.ifEmpty { person.name }, style = MaterialTheme.typography.h5)
                }
                // Without showDetails, the header is only the back button and the name.
                if (showDetails) {
                    // The colour is passed as its raw packed long because StatsLabel takes the
                    // colour as a long.
                    val color = AppColors.textPrimary.value.toLong()
                    // toInt truncates, so 119 seconds read shows as 1 minute.
                    StudentStatsComposables.StatsLabel((person.secondsRead / 60).toInt(), color, stringResource(R.string.group_table_header_minutes), currentComposer, 0, 0)
                    StudentStatsComposables.StatsLabel(person.stars, color, stringResource(R.string.group_table_header_stars), currentComposer, 0, 0)
                    StudentStatsComposables.StatsLabel(person.dayStreak, color, stringResource(R.string.group_table_header_streak), currentComposer, 0, 0)
                }
            }
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
