package app.groupstats

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.navigation.NavigationHost
import com.dorbelia.library.R

/**
 * The top bar of the search tab's query route (NavHostContentLambda variant 1 wraps it with
 * composableLambda; the first commit names it under app.groupstats.GroupOverviewContent, the
 * group overview's own class, where this kind stands nowhere): a back button that pops the search
 * graph, the query being searched ([queryState]), then a button to the profile ([onProfile]) and
 * one to help ([onHelp]). The other states and the host are handed on by the caller but not read.
 */
@Suppress("UNUSED_PARAMETER")
class SearchQueryTopBarLambda(
    private val navController: NavController,
    private val totalState: MutableState<Any?>,
    private val host: NavigationHost,
    private val onProfile: () -> Unit,
    private val onHelp: () -> Unit,
    private val queryState: MutableState<Any?>,
    private val resultsState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Bar() }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    @Composable
    private fun Bar() {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(painterResource(R.drawable.ic_back), stringResource(R.string.back_description))
            }
            Text(queryState.value?.toString() ?: "", Modifier.weight(1f), style = MaterialTheme.typography.h6, maxLines = 1, overflow = TextOverflow.Ellipsis)
            IconButton(onClick = onProfile) { Icon(painterResource(R.drawable.ic_profile_badge), contentDescription = stringResource(R.string.my_account)) }
            IconButton(onClick = onHelp) { Icon(painterResource(R.drawable.ic_menu_help), stringResource(R.string.help_menu)) }
        }
    }
}
