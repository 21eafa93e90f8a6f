package app.player.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.paging.compose.LazyPagingItems
import app.analytics.UiScreens
import app.catalog.ActionDispatcher
import app.library3.ObservableStateWrapper
import app.login2.NavHostBuilder
import app.profile.BookActionHandler
import app.profile.ProfileViewModel
import app.ui.loans.PlaceholderType
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.HistoryBook
import com.dorbelia.core.models.Stat
import com.dorbelia.core.models.accumulateStats
import groups.Graph
import kotlinx.coroutines.rx3.asFlow

/**
 * ProfileContent's scaffold, written from its call: the profile graph, a NavHost whose "profile"
 * route (ProfileScreen) and whole-history route come from NavHostBuilder's profile constructor (its
 * compiled form: 24 arguments). The builder's states hold what this is given: [isRefreshing] (the
 * saving dialog), [profile], [historyEntries] and whether the section is full ([bookCount] of 10:
 * "show all"), [selectedItem] (the history entry whose menu is open), [chartType], [statistics]
 * (the period's totals), [selectedTab], [tabState] (the stats period) and [listState]; the user, the
 * avatar, the reading streak and the period's stat entries it reads from [viewModel]. The six
 * actions fill the builder's action slots in order (the fragment's ActionDispatchers and its book
 * opener). A history entry's menu asks and removes the book (RemoveBookDialog).
 * [showHeader], [showStatistics], [isLoggedIn], [avatars], [selectedBook] and [historyItems] are
 * not read: ProfileScreen decides from the user and the profile's consent, and the whole-history
 * route pages on its own.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
fun ProfileScaffold(
    showHeader: MutableState<Boolean>,
    statistics: Stat?,
    profile: BaseProfile?,
    bookCount: Int,
    showStatistics: Boolean,
    isLoggedIn: Boolean,
    avatars: List<Avatar>?,
    isRefreshing: Boolean,
    selectedItem: MutableState<Any?>,
    chartType: MutableState<Graph>,
    historyEntries: List<HistoryBook>,
    selectedBook: HistoryBook?,
    selectedTab: MutableIntState,
    tabState: ObservableStateWrapper,
    onEdit: () -> Unit,
    onAvatarClick: () -> Unit,
    onStatsClick: () -> Unit,
    onDelete: () -> Unit,
    onLogout: () -> Unit,
    onBookClick: (Any?) -> Any?,
    viewModel: ProfileViewModel,
    navController: NavHostController,
    historyItems: LazyPagingItems<HistoryBook>,
    listState: LazyListState,
) {
    val user by remember(viewModel) { viewModel.currentUser.asFlow() }.collectAsStateWithLifecycle(null)
    val streak by remember(viewModel) { viewModel.readingStreak.asFlow() }.collectAsStateWithLifecycle(0)
    val statEntries by remember(viewModel) { viewModel.statEntries.asFlow() }.collectAsStateWithLifecycle(emptyList())

    val loading = held(isRefreshing)
    val userState = held(user)
    val profileState = held(profile)
    // The profile card is the user's own, so its name can be edited; the history section starts expanded.
    val editable = remember { mutableStateOf<Any?>(true) }
    val historyExpanded = remember { mutableStateOf<Any?>(true) }
    val historyBooks = held(historyEntries)
    // The section lists the first 10 history books; when it is full, "show all" opens the whole history.
    val showMore = held(bookCount >= 10)
    val statItems = held(statEntries)
    val statTotal = held(statistics ?: accumulateStats(emptyMap()))
    val streakState = held(streak)

    val builder = remember(viewModel, navController) {
        NavHostBuilder(
            uiState = loading,
            settingsState = userState,
            readerState = profileState,
            searchState = viewModel.currentAvatar as MutableState<Any?>,
            filterState = editable,
            downloadState = historyExpanded,
            syncState = historyBooks,
            bookshelfState = showMore,
            favoritesState = selectedItem,
            localeState = chartType as MutableState<Any?>,
            prefsState = statItems,
            profileState = statTotal,
            profileStateHolder = selectedTab,
            navState = streakState,
            bookActions = onEdit as ActionDispatcher,
            catalogActions = onAvatarClick as ActionDispatcher,
            libraryActions = onStatsClick as ActionDispatcher,
            loanActions = onDelete as ActionDispatcher,
            shelfActions = onLogout as ActionDispatcher,
            profileEvents = onBookClick as BookActionHandler,
            profileViewModel = viewModel,
            navController = navController,
            backStackState = tabState,
            uiHolder = listState
        )
    }
    NavHost(navController, startDestination = "profile", builder = builder)
    // A history entry's menu: the remove-book dialog (the first commit's HistoryBookSheet) removes it from the history.
    val history = selectedItem.value as HistoryBook?
    if (history != null) {
        UiScreens.RemoveBookDialog({ selectedItem.value = null }, { viewModel.removeHistoryBook(history.id) },
            { viewModel.coverUrls.getCoverUrl(it as String) }, history.materialId, PlaceholderType.HistoryBook, null, currentComposer, 24582, 32)
    }
}

/** A state holding [value], set again on each pass (one of the builder's state slots). */
@Composable
private fun held(value: Any?): MutableState<Any?> = remember { mutableStateOf(value) }.apply { this.value = value }
