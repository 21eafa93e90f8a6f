package com.dorbelia.library.profile

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.catalog.ActionDispatcher
import app.library3.ObservableStateWrapper
import app.login2.NavHostBuilder
import app.profile.BookActionHandler
import app.analytics.UiScreens
import app.ui.loans.PlaceholderType
import androidx.compose.runtime.currentComposer
import com.dorbelia.core.models.HistoryBook
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Profile
import com.dorbelia.core.models.Stat
import com.dorbelia.core.models.User
import com.dorbelia.core.models.accumulateStats
import groups.Graph

/**
 * The profile graph of ProfileFragment: one NavHost whose "profile" route (ProfileScreen) and
 * history route are registered by the profile NavHostBuilder. The states below hold what the view
 * model's streams carry (user, profile, reading streak, history, the period's stat entries and
 * totals) and what the screen itself keeps (tab, graph, expanded history, selected entry); the
 * actions are the fragment's ActionDispatcher kinds.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ProfileScreenHost(fragment: ProfileFragment) {
    val viewModel = fragment.viewModel
    val navController = rememberNavController()
    val listState = rememberLazyListState()

    val userState = remember { mutableStateOf<User?>(null) }
    // Until the profile emits, a profile built from an empty map stands in (no history consent).
    val profileState = remember { mutableStateOf<BaseProfile>(Profile.fromMap(emptyMap(), "")) }
    // The profile card is the user's own, so its name can be edited.
    val editableState = remember { mutableStateOf<Any?>(true) }
    val streakState = remember { mutableStateOf<Any?>(0) }
    // The reading-history section starts expanded; its menu stores the picked entry.
    val historyExpanded = remember { mutableStateOf<Any?>(true) }
    val historyBooks = remember { mutableStateOf<Any?>(emptyList<Any?>()) }
    // The section lists the first 10 history books; when it is full, "show all" opens the whole history.
    val historyShowMore = remember { mutableStateOf<Any?>(false) }
    val historySelection = remember { mutableStateOf<Any?>(null) }
    val graphState = remember { mutableStateOf(Graph()) }
    val statItems = remember { mutableStateOf<List<*>>(emptyList<Stat>()) }
    val statTotal = remember { mutableStateOf(accumulateStats(emptyMap())) }
    val selectedTab = remember { mutableIntStateOf(0) }
    // The stats period: the picker writes to the view model's subject, which comes back here.
    val periodState = remember { mutableStateOf<Any?>(viewModel.statsPeriod.value) }
    val periodHolder = remember(viewModel) { ObservableStateWrapper(periodState, viewModel.statsPeriod) }

    DisposableEffect(viewModel) {
        val users = viewModel.currentUser.subscribe { userState.value = it }
        val profiles = viewModel.userProfile.subscribe { profileState.value = it.second }
        val streaks = viewModel.readingStreak.subscribe { streakState.value = it }
        val history = viewModel.historyBookList.subscribe { historyBooks.value = it; historyShowMore.value = it.size >= 10 }
        val periods = viewModel.statsPeriod.subscribe { periodState.value = it }
        val entries = viewModel.statEntries.subscribe { statItems.value = it }
        val totals = viewModel.periodTotal.subscribe { statTotal.value = it }
        onDispose {
            users.dispose()
            profiles.dispose()
            streaks.dispose()
            history.dispose()
            periods.dispose()
            entries.dispose()
            totals.dispose()
        }
    }

    val builder = remember(viewModel, navController) {
        NavHostBuilder(
            uiState = viewModel.coverLoading as MutableState<Any?>,
            settingsState = userState as MutableState<Any?>,
            readerState = profileState as MutableState<Any?>,
            searchState = viewModel.currentAvatar as MutableState<Any?>,
            filterState = editableState,
            downloadState = historyExpanded,
            syncState = historyBooks,
            bookshelfState = historyShowMore,
            favoritesState = historySelection,
            localeState = graphState as MutableState<Any?>,
            prefsState = statItems as MutableState<Any?>,
            profileState = statTotal as MutableState<Any?>,
            profileStateHolder = selectedTab,
            navState = streakState,
            // ProfileScreen's header: help, then settings.
            bookActions = ActionDispatcher(8, fragment),
            catalogActions = ActionDispatcher(9, fragment),
            // The signed-out user's log-in button opens the login sheet.
            libraryActions = ActionDispatcher(12, fragment),
            // A tap on the profile card opens the avatar builder.
            loanActions = ActionDispatcher(10, fragment),
            // The history-consent prompt opens the other settings, where the consent is given.
            shelfActions = ActionDispatcher(11, fragment),
            // A history book opens its book page.
            profileEvents = BookActionHandler(0, fragment),
            profileViewModel = viewModel,
            navController = navController,
            backStackState = periodHolder,
            uiHolder = listState
        )
    }
    NavHost(navController, startDestination = "profile", builder = builder)
    // A history entry's menu: the remove-book dialog (the first commit's HistoryBookSheet) removes it from the history.
    val history = historySelection.value as HistoryBook?
    if (history != null) {
        UiScreens.RemoveBookDialog({ historySelection.value = null }, { viewModel.removeHistoryBook(history.id) },
            { viewModel.coverUrls.getCoverUrl(it as String) }, history.materialId, PlaceholderType.HistoryBook, null, currentComposer, 24582, 32)
    }
}
