/*
 * Builds the items of the profile LazyColumn and picks one of three layouts from the user and
 * consent state. A null or non-anonymous user gets the library list. When
 * historyConsent.value.historyConsent is true, the profile section, device list, stats and reader
 * settings follow it; when false, one item driven by consentActions follows. An anonymous user
 * gets a single item driven by anonymousActions. The tab index, stat list, graph and stat are read
 * once per build, and the device list writes the tab and graph back through a GraphStateUpdater.
 */
package app.player.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavController
import app.bookshelf.ui.ProfileListItemContent
import app.catalog.ActionDispatcher
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Stat
import com.dorbelia.core.models.User
import groups.Graph
import app.library.ui.DevicesListItem
import app.library.ui.LibraryListContent
import app.library.ui.ReaderSettingsContent
import app.library.ui.SwitchableContentLambda
import app.profile.BookActionHandler
import app.profile.ProfileViewModel
import app.library3.ObservableStateWrapper

/**
 * Holds every state holder and dispatcher handed down by ProfileScreen and serves as the
 * LazyColumn content lambda.
 */
class ProfileContent(
    private val statsRenderer: ObservableStateWrapper,
    private val listState: LazyListState,
    private val user: MutableState<User?>,
    private val anonymousActions: ActionDispatcher,
    private val libraryActions: ActionDispatcher,
    private val historyConsent: MutableState<BaseProfile>,
    private val libraryFilter: MutableState<*>,
    private val libraryOffset: MutableState<Any?>,
    private val librarySelection: MutableState<*>,
    private val viewModel: ProfileViewModel,
    private val historyState: MutableState<*>,
    private val bookActions: BookActionHandler,
    private val historyQuery: MutableState<*>,
    private val historyFilter: MutableState<*>,
    private val navController: NavController,
    private val historySelection: MutableState<*>,
    private val selectedTab: MutableIntState,
    private val graphState: MutableState<Graph>,
    private val statItems: MutableState<List<*>>,
    private val statState: MutableState<Stat>,
    private val consentActions: ActionDispatcher,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        val localUser = user.value
        // A null user takes the same path as a signed-in one, so when user.value is null the
        // library list is still shown.
        if (localUser == null || !localUser.isAnonymous) {
            lazyColumn.item { LibraryListContent(libraryActions, historyConsent, libraryFilter, libraryOffset, librarySelection, 1)(this, currentComposer, 0) }
            // Only this flag decides between the full history block and the single consent item;
            // the library list above is shown in both cases.
            if (historyConsent.value.historyConsent) {
                lazyColumn.item { ProfileSection(viewModel, historyState, bookActions, historyQuery, historyFilter, navController, historySelection)(this, currentComposer, 0) }
                // When called with (tabIndex, graph), the updater stores both values into
                // selectedTab and graphState, which are the same holders read just below.
                val graphUpdater = GraphStateUpdater(selectedTab, graphState, 0)
                // These values are read during the building pass rather than inside the item
                // lambdas, so each item captures the values current when this invoke ran.
                val selectedIndex = selectedTab.intValue
                val statEntries = statItems.value
                val currentGraph = graphState.value
                val stat = statState.value
                lazyColumn.item { DevicesListItem(selectedIndex, graphUpdater)(this, currentComposer, 0) }
                lazyColumn.item { ProfileListItemContent(statsRenderer, 6)(this, currentComposer, 0) }
                lazyColumn.item { ReaderSettingsContent(statEntries, listState, currentGraph, statsRenderer, 1)(this, currentComposer, 0) }
                lazyColumn.item { SwitchableContentLambda(statEntries, statsRenderer as Any?, stat, 3)(this, currentComposer, 0) }
            } else {
                lazyColumn.item { ProfileListItemContent(consentActions, 5)(this, currentComposer, 0) }
            }
        } else {
            // An anonymous user sees only this one item and none of the library or history
            // content.
            lazyColumn.item { ProfileListItemContent(anonymousActions, 4)(this, currentComposer, 0) }
        }
    }
}
