package app.bookshelf.ui

import android.content.Context
import app.navigation.NavigationHost as CallbackHolder
import app.catalog.ActionDispatcher
import app.catalog.SearchViewModel
import app.ui.loans.AccountSetupCallbacks
import app.library3.ObservableStateWrapper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State as MutableState
import androidx.navigation.NavHostController

/**
 * Composable body for the library screen: it only carries the states, callbacks and dispatchers
 * gathered in LibraryScreen and hands them all to the navigation graph builder.
 */
class LibraryScreenContent2(
    val callbacks: CallbackHolder,
    val collectionShelvesState: MutableState<Any?>,
    val headerProfileState: MutableState<Any?>,
    val showGenresState: MutableState<Any?>,
    val shelvesState: MutableState<Any?>,
    val genreShelvesState: MutableState<Any?>,
    val profileState: MutableState<Any?>,
    val themeShelvesState: MutableState<Any?>,
    val recommendedShelvesState: MutableState<Any?>,
    val headerTitleState: MutableState<Any?>,
    val showCollectionsState: MutableState<Any?>,
    val bookshelfCollectionTabsState: MutableState<Any?>,
    val hideMainTabsState: MutableState<Any?>,
    val loadingState: MutableState<Any?>,
    val selectedTab: MutableState<Any?>,
    val selectedCollectionTab: MutableState<Any?>,
    val bookCallbacks: AccountSetupCallbacks,
    val shelfCallbacks: AccountSetupCallbacks,
    val primaryDispatcher: ActionDispatcher,
    val secondaryDispatcher: ActionDispatcher,
    val tertiaryDispatcher: ActionDispatcher,
    val viewModel: SearchViewModel,
    val navController: NavHostController,
    val context: Context,
    val observableState: ObservableStateWrapper
) : (Composer, Int) -> Unit {
    /**
     * The trailing 8 and 508 passed below are the changed and default masks for the call. They
     * must match the argument list, so adding or removing an argument means both must change.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // When the changed mask says no argument changed and the composer reports it can skip, the
        // whole body is skipped. Every value here is held in state objects, so a skip loses no
        // update.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Navigation host starting at the "library" destination
            a.a_2.j(
                navController,
                "library",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                EpubReaderPublicationImpl(
                    callbacks,
                    collectionShelvesState,
                    headerProfileState,
                    showGenresState,
                    shelvesState,
                    genreShelvesState,
                    profileState,
                    themeShelvesState,
                    recommendedShelvesState,
                    headerTitleState,
                    showCollectionsState,
                    bookshelfCollectionTabsState,
                    hideMainTabsState,
                    loadingState,
                    selectedTab,
                    selectedCollectionTab,
                    bookCallbacks,
                    shelfCallbacks,
                    primaryDispatcher,
                    secondaryDispatcher,
                    tertiaryDispatcher,
                    viewModel,
                    navController,
                    context,
                    observableState
                ),
                composer,
                8,
                508
            )
        }
    }
}
