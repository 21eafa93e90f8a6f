/*
 * Renders one lazy-list item: invoke wraps a composable body and calls it with the given composer.
 * The body subscribes to the view model's group stats observable, which reads null until it emits,
 * and sorts the members by seconds read. A title row always shows, and a spinner follows while
 * showFooter is true. Then come an empty-group message once stats exist with no members, or
 * CommunityInfoSection and one clickable row per member. While stats are still null, nothing shows
 * below the title and spinner.
 */
package app.ui.stats

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.checkout.ui2.CommunityInfoSection
import app.checkout.ui2.StatsStateLambda
import app.groups.SetGroupDataJob
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.GroupStats
import com.dorbelia.core.models.UserRole
import com.dorbelia.library.R

/**
 * The group overview list's stats: the reading-stats title (a teacher's info button opens the stats
 * info page, StatsStateLambda kind 14 on [pageState]), then each member's day streak, minutes, books
 * opened and stars from the view model's group stats, most minutes first (a row goes to [onItemClick]);
 * a spinner while
 * [showFooter] (loading). The first commit's is BookcaseScreenContent variant 1, out (README).
 */
class StatsSectionContent(
    val selectedTab: MutableState<*>,
    val group: Group?,
    val query: MutableState<*>,
    val hintState: SetGroupDataJob,
    val role: UserRole,
    val showFooter: Boolean,
    val onItemClick: Function1<*, *>,
    val pageState: MutableState<*>,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            val stats = hintState.viewModel.groupStats.subscribeAsState(null).value as? GroupStats
            Column(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Box(Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
                    Text(stringResource(R.string.group_reading_stats), Modifier.align(Alignment.CenterStart), style = MaterialTheme.typography.h6)
                    // Compares by UserRole's ordering, so Teacher and every role ordered before it
                    // get the info button.
                    if (role <= UserRole.Teacher) {
                        @Suppress("UNCHECKED_CAST")
                        IconButton(onClick = { StatsStateLambda(14, pageState as MutableState<Any?>)() }, modifier = Modifier.align(Alignment.CenterEnd)) {
                            Icon(Icons.Outlined.Info, contentDescription = null)
                        }
                    }
                }
                if (showFooter) CircularProgressIndicator()
                // Null stats give an empty list. Most reading time comes first: members at 1800
                // and 600 seconds list as 30, then 10 minutes, and equal times keep their order.
                val persons = stats?.persons.orEmpty().sortedByDescending { it.secondsRead }
                // Separates loaded but empty from not yet loaded; while stats is null this branch
                // is skipped and no rows appear.
                if (stats != null && persons.isEmpty()) {
                    Text(stringResource(R.string.group_stats_no_members), Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
                } else if (persons.isNotEmpty()) {
                    CommunityInfoSection()
                    for (person in persons) {
                        @Suppress("UNCHECKED_CAST")
                        Row(Modifier.fillMaxWidth().clickable { (onItemClick as (Any?) -> Any?)(person) }.padding(horizontal = 24.dp, vertical = 8.dp)) {
                            // The weights 0.25, 0.15, 0.25, 0.25 and 0.1 sum to 1 and split the
                            // row width. An empty name falls back to displayName.
                            Text(person.name.ifEmpty { person.displayName }, Modifier.weight(0.25f).padding(start = 24.dp))
                            Text(person.dayStreak.toString(), Modifier.weight(0.15f))
                            // Integer division truncates, so 179 seconds shows as 2 minutes.
                            Text((person.secondsRead / 60).toString(), Modifier.weight(0.25f))
                            // persons can only be non-empty when stats is non-null, so the !!
                            // holds in this branch. A book counts when any opener pair's first
                            // equals this member's uid, so repeat entries for one member still
                            // count that book once.
                            Text(stats!!.openedBooks.count { book -> book.openedBy.any { it.first == person.uid } }.toString(), Modifier.weight(0.25f))
                            Text(person.stars.toString(), Modifier.weight(0.1f), textAlign = TextAlign.Center)
                        }
                    }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
