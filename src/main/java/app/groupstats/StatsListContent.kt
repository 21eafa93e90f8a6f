/*
 * Builds nine lazy-list entries in fixed order, each a BookItem wrapping a content object
 * assembled from state passed in at construction. The fields are stored once and read on each
 * invoke, so every call makes new content objects around the same state holders. Several holders
 * feed more than one entry, among them selectedMonth, uiStateHolder, pendingActionRefresh,
 * uiBuilders and customTo, so a change to one of them reaches each entry that received it.
 */
package app.groupstats

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.audio.CallbackDispatcher
import app.groups.GroupOverviewViewModel
import app.items.BookItem
import app.library.ui.ComposeBlock
import app.library.ui.LibraryListContent
import app.library.ui.SwitchableContentLambda
import app.library3.ObservableStateWrapper
import app.lists.appendItem
import app.login2.LoginScreenContent3
import app.player.ui.ComposeItemLambda
import app.reader.ui.BookClickLambda
import app.ui.BookshelfContentLambda
import com.dorbelia.core.models.RtdbGroupStatsPerson
import kotlinx.coroutines.CoroutineScope

/**
 * As a Function1 of LazyListScope, an instance fits any parameter that takes a function from
 * LazyListScope to Unit, and invoke only reads the fields.
 */
class StatsListContent(
    val overview: RtdbGroupStatsPerson?,
    val monthSelectedIndex: MutableState<*>,
    val uiState: Boolean,
    val selectedMonth: MutableState<*>,
    val callbacks: State<*>,
    val scopeProvider: CoroutineScope,
    val appCallbacks: (Boolean) -> Unit,
    val tabState: BottomSheetScaffoldState,
    val uiStateHolder: MutableState<*>,
    val displayList: String,
    val selectedGroup: MutableState<*>,
    val expanded: LazyListState,
    val accountEventsRepository: GroupOverviewViewModel,
    val clipboardCopyHelper: CallbackDispatcher,
    val onBookClick: BookClickLambda,
    val shouldShowPrimaryBottomBar: MutableState<*>,
    val isLoading: MutableState<*>,
    val isLastPage: MutableState<*>,
    val actionHistorySnapshot: MutableState<*>,
    val listState: MutableIntState,
    val pendingActionRefresh: MutableState<*>,
    val uiBuilders: ObservableStateWrapper,
    val pendingUiDisposable: List<*>,
    val selectedRange: ObservableStateWrapper,
    val statIntervalState: LazyListState,
    val customFrom: GroupOverviewViewModel,
    val customTo: MutableState<*>,
    val lastSectionState: MutableState<*>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // overview may be null and is passed on as it is; BookshelfContentLambda is used again
        // below with 13 and 14 and other pairs of state.
        scope.appendItem(
            content = BookItem(BookshelfContentLambda(12, overview, monthSelectedIndex), true, -389199916),
        )
        // selectedMonth is handed to this entry and to the next one, so both read the same holder.
        scope.appendItem(
            content = BookItem(
                LoginScreenContent3(
                    credentialsController = uiState,
                    tabTitles = selectedMonth,
                    availableTabs = callbacks,
                    scopeProvider = scopeProvider,
                    appCallbacks = appCallbacks,
                    filterTags = tabState,
                ),
                true,
                729885053,
            ),
        )
        scope.appendItem(
            content = BookItem(BookshelfContentLambda(13, uiStateHolder, selectedMonth), true, 296731548),
        )
        // uiStateHolder fills the expanded parameter and the expanded LazyListState fills
        // selectedRange; uiStateHolder is the same holder the previous entry also got.
        scope.appendItem(
            content = BookItem(
                LibraryListContent(
                    displayList = displayList,
                    selectedGroup = selectedGroup,
                    expanded = uiStateHolder,
                    scopeProvider = scopeProvider,
                    selectedRange = expanded,
                    kind = 8,
                ),
                true,
                -136421957,
            ),
        )
        // Four MutableState fields go in under other parameter names: shouldShowPrimaryBottomBar
        // as actionDispatcher, isLoading as actionHistorySnapshot, isLastPage as authCredentials
        // and actionHistorySnapshot as appSettings.
        scope.appendItem(
            content = BookItem(
                ComposeItemLambda(
                    repository = accountEventsRepository,
                    clipboardCopyHelper = clipboardCopyHelper,
                    onBookClick = onBookClick,
                    actionDispatcher = shouldShowPrimaryBottomBar,
                    actionHistorySnapshot = isLoading,
                    authCredentials = isLastPage,
                    appSettings = actionHistorySnapshot,
                ),
                true,
                -569575462,
            ),
        )
        // pendingActionRefresh is shared with the ComposeBlock entry, which passes it as
        // refreshingState.
        scope.appendItem(
            content = BookItem(
                BookshelfContentLambda(14, listState, pendingActionRefresh),
                true,
                -1002728967,
            ),
        )
        scope.appendItem(
            content = BookItem(
                SwitchableContentLambda(
                    currentGroupOverviewTab = uiBuilders,
                    pageConfigs = pendingUiDisposable,
                    selectedTab = selectedRange,
                    session = 11,
                ),
                true,
                -1435882472,
            ),
        )
        // displayList also reaches the LibraryListContent entry, and uiBuilders and customTo also
        // reach the SwitchableContentLambda entries; customFrom is a GroupOverviewViewModel field
        // apart from accountEventsRepository.
        scope.appendItem(
            content = BookItem(
                ComposeBlock(
                    listState = statIntervalState,
                    viewModel = customFrom,
                    groupId = displayList,
                    statsState = customTo,
                    periodState = uiBuilders,
                    refreshingState = pendingActionRefresh,
                    branch = 8,
                ),
                true,
                -1869035977,
            ),
        )
        // Swaps roles against the earlier SwitchableContentLambda call: customTo is the current
        // tab holder and uiBuilders the page configs, where the earlier call passed uiBuilders as
        // the current tab and pendingUiDisposable as the page configs.
        scope.appendItem(
            content = BookItem(
                SwitchableContentLambda(
                    currentGroupOverviewTab = customTo,
                    pageConfigs = uiBuilders,
                    selectedTab = lastSectionState,
                    session = 12,
                ),
                true,
                1992777814,
            ),
        )
    }
}
