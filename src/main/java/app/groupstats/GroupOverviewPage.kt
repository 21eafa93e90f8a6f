package app.groupstats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.o_2
import androidx.navigation.compose.rememberNavController
import app.audio.CallbackDispatcher
import app.login2.NavGraphLambda
import app.login2.addNavigationDestination
import app.ui.rx.BoundFunctionReference
import app.checkout.ui2.CommunityInfoSection
import app.groups.GroupOverviewViewModel
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.GroupStats
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.PublicUserInfo
import com.dorbelia.core.models.RtdbGroupStatsPerson
import com.dorbelia.core.models.StatIntervalOption
import com.dorbelia.library.R
import com.dorbelia.library.group_overview.GroupOverviewFragment
import W.StudentHeaderComposables

/**
 * The group page of [GroupOverviewFragment]: the group's name and description, the period's opened
 * books by type and the member count ([ConditionalOptionContent], unless the group hides its stats),
 * then its members (from [authorMap], uid → public info; listed by name, else display name) under
 * the [CommunityInfoSection] headers with their stats in the view model's group stats (the community
 * settings' period): day streak, minutes read, books opened and stars, most minutes first, with the
 * first commit's leaderboard ([GroupLeaderboardContent]) above them, whose member rows open the
 * "member/{uid}" route (the member's stats); its bookcase's "show all" opens the "bookcase" route,
 * the group's bookcase books. [group] is
 * handed to the view model, which loads the members. [selectOrganization] borrows a book at an organization (the fragment checks
 * the user's loans first).
 */
@Composable
fun GroupOverviewScreen(
    group: Group?,
    authorMap: Map<String, PublicUserInfo>,
    selectOrganization: (Organization, List<Book>) -> Unit,
) {
    val fragment = LocalView.current.findFragment<GroupOverviewFragment>()
    // The same instance and key as the fragment's own viewModels delegate.
    val viewModel = remember(fragment) { ViewModelProvider(fragment, fragment.viewModelFactory)[GroupOverviewViewModel::class.java] }
    LaunchedEffect(group) { if (group != null) viewModel.groupSubject.onNext(group) }
    val stats = viewModel.memberStats
    val groupStats = viewModel.groupStats.subscribeAsState(null).value as? GroupStats
    val openedBooks = groupStats?.openedBooks.orEmpty()
    val settings = viewModel.communitySettings.subscribeAsState(null).value as? CommunitySettings ?: CommunitySettings(StatIntervalOption.Month)
    // The leaderboard's states: the group's stats and its members, most minutes first.
    val statsState = remember { mutableStateOf<GroupStats?>(null) }.apply { value = groupStats }
    val peopleState = remember { mutableStateOf(listOf<RtdbGroupStatsPerson>()) }
        .apply { value = groupStats?.persons.orEmpty().sortedByDescending { it.secondsRead } }
    val members = authorMap.values.sortedWith(compareByDescending<PublicUserInfo> { stats[it.id]?.secondsRead ?: 0L }.thenBy { it.name })
    val navController = rememberNavController()

    NavHost(navController, startDestination = "overview") {
        // The group's bookcase: the first commit's route body (NavGraphLambda's group kind). A book opens
        // its page through the fragment: CallbackDispatcher kind 21, the first commit's bound reference
        // (its method's name is lost), called by the BoundFunctionReference the route takes.
        addNavigationDestination(this, "bookcase", NavGraphLambda(viewModel, BoundFunctionReference(1,
            CallbackDispatcher(1, fragment, GroupOverviewFragment::class.java, "openBook", "openBook(Ljava/lang/String;)V", 0, 21),
            CallbackDispatcher::class.java, "invoke", "invoke(Ljava/lang/Object;)Ljava/lang/Object;", 0, 21),
            viewModel.bookcaseBooks, navController, viewModel.userRole))
        // A member's stats: the first commit's student header (its name, minutes, stars and streak days).
        composable("member/{uid}") { entry ->
            val person = peopleState.value.firstOrNull { it.uid == entry.arguments?.getString("uid") }
            if (person != null) Box(Modifier.padding(16.dp)) { StudentHeaderComposables.StudentHeader(person, true, o_2(navController, 0), currentComposer, 8) }
        }
        composable("overview") {
            Column(modifier = Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(group?.name ?: "", style = MaterialTheme.typography.h5)
                if (group != null) {
                    Text(group.description.ifEmpty { stringResource(R.string.group_no_description) })
                    // The books the members opened in the period, by type, and the member count; hidden with the group's stats.
                    val byType = openedBooks.groupingBy { it.type }.eachCount()
                    ConditionalOptionContent(byType[BookType.Audiobook] ?: 0, byType[BookType.EvmeRia] ?: 0, byType[BookType.Ebook] ?: 0, members.size,
                        false, {}, remember(group) { mutableStateOf(!group.hideStats) })
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.bookcase_title), style = MaterialTheme.typography.h6, modifier = Modifier.weight(1f))
                    TextButton(onClick = { navController.navigate("bookcase") }) { Text(stringResource(R.string.show_all)) }
                }
                Text(stringResource(R.string.group_members_heading), style = MaterialTheme.typography.h6)
                // The first commit's leaderboard: each member's bar of minutes, stars and streak days; a
                // member's row opens the member's stats. Its bubble shows the group's average minutes.
                if (peopleState.value.isNotEmpty()) BoxWithConstraints(Modifier.padding(top = 24.dp)) {
                    with(GroupLeaderboardContent((groupStats?.averageMinutes ?: 0L).toString(), peopleState.value.size, group, settings, false,
                        { index -> navController.navigate("member/${peopleState.value[index].uid}") }, statsState, peopleState)) { invoke() }
                }
                if (members.isEmpty()) {
                    Text(stringResource(R.string.no_members))
                } else {
                    CommunityInfoSection()
                    LazyColumn {
                        items(members, key = { it.id }) { member ->
                            // The columns of CommunityInfoSection: name, streak, minutes, books opened, stars.
                            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp)) {
                                Text(member.name.ifEmpty { member.displayName }, modifier = Modifier.weight(0.25f).padding(start = 24.dp))
                                val memberStats = stats[member.id]
                                Text(member.readingStreak.toString(), modifier = Modifier.weight(0.15f))
                                Text(((memberStats?.secondsRead ?: 0L) / 60).toString(), modifier = Modifier.weight(0.25f))
                                Text(openedBooks.count { book -> book.openedBy.any { it.first == member.id } }.toString(), modifier = Modifier.weight(0.25f))
                                Text((memberStats?.stars ?: 0).toString(), modifier = Modifier.weight(0.1f), textAlign = TextAlign.Center)
                            }
                        }
                    }
                }
            }
        }
    }
}
