/*
 * Composes the profile screen as a Column: a saving dialog while isLoading is true, then a header,
 * then a LazyColumn whose items come from ProfileContent. The screen keeps no state of its own. It
 * reads only isLoading directly and forwards every other holder and dispatcher, and ProfileContent
 * decides which items appear based on user and historyConsent.
 */
package app.player.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.catalog.ActionDispatcher
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Stat
import com.dorbelia.core.models.User
import dialogs.MessageDialog
import groups.Graph
import app.library.ui.FlagToggleLambda
import app.profile.BookActionHandler
import app.profile.ProfileViewModel
import app.library3.ObservableStateWrapper
import com.dorbelia.library.R

/**
 * The callers own all MutableState holders and dispatchers, so the same holders must be passed on
 * each call for the list and dialog to keep their state.
 */
@Composable
fun AnimatedContentScope.ProfileScreen(
    backStackEntry: NavBackStackEntry,
    isLoading: MutableState<Boolean>,
    user: MutableState<User?>,
    historyConsent: MutableState<BaseProfile>,
    libraryFilter: MutableState<*>,
    librarySelection: MutableState<*>,
    historyState: MutableState<*>,
    historyQuery: MutableState<*>,
    historyFilter: MutableState<*>,
    historySelection: MutableState<*>,
    graphState: MutableState<Graph>,
    statItems: MutableState<List<*>>,
    statState: MutableState<Stat>,
    selectedTab: MutableIntState,
    libraryOffset: MutableState<Any?>,
    headerPrimaryAction: ActionDispatcher,
    headerSecondaryAction: ActionDispatcher,
    anonymousActions: ActionDispatcher,
    libraryActions: ActionDispatcher,
    consentActions: ActionDispatcher,
    bookActions: BookActionHandler,
    viewModel: ProfileViewModel,
    navController: NavController,
    statsRenderer: ObservableStateWrapper,
    listState: LazyListState
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reading isLoading.value here makes the Column recompose when the flag changes, so the
        // dialog appears and disappears with it.
        if (isLoading.value) {
            // The remember is keyed on the isLoading holder, so the same dismiss lambda survives
            // recompositions and is rebuilt only when a different holder is passed.
            val hideLoading = remember(isLoading) {
                // The cast is unchecked and only widens the type so that FlagToggleLambda can take
                // the Boolean holder.
                @Suppress("UNCHECKED_CAST") FlagToggleLambda(25, isLoading as MutableState<Any?>)
            }
            MessageDialog(
                onDismiss = hideLoading,
                message = R.string.profile_saving
            )
        }
        // The header and list are composed whether or not the dialog is showing, because the
        // dialog branch only adds content and does not return early.
        ProfileHeader(headerPrimaryAction, headerSecondaryAction)

        // A new ProfileContent is created on each recomposition of this Column, and it reads user
        // and historyConsent when the list builds its items.
        LazyColumn(
            modifier = Modifier,
            content = ProfileContent(
                statsRenderer,
                listState,
                user,
                anonymousActions,
                libraryActions,
                historyConsent,
                libraryFilter,
                libraryOffset,
                librarySelection,
                viewModel,
                historyState,
                bookActions,
                historyQuery,
                historyFilter,
                navController,
                historySelection,
                selectedTab,
                graphState,
                statItems,
                statState,
                consentActions
            )
        )
    }
}
