package app.bookshelf.ui

import android.content.Context
import app.callbacks.CallbackHolder
import app.catalog.ActionDispatcher
import app.catalog.SearchViewModel
import app.ui.loans.AccountSetupCallbacks
import app.library3.ObservableStateWrapper

/**
 * Composable body for the library screen: it only carries the states, callbacks and dispatchers
 * gathered in LibraryScreen and hands them all to the navigation graph builder.
 */
class LibraryScreenContent2(
    val callbacks: CallbackHolder,
    val collectionShelvesState: A0.e0_2,
    val headerProfileState: A0.e0_2,
    val showGenresState: A0.e0_2,
    val shelvesState: A0.e0_2,
    val genreShelvesState: A0.e0_2,
    val profileState: A0.e0_2,
    val themeShelvesState: A0.e0_2,
    val recommendedShelvesState: A0.e0_2,
    val headerTitleState: A0.e0_2,
    val showCollectionsState: A0.e0_2,
    val bookshelfCollectionTabsState: A0.e0_2,
    val hideMainTabsState: A0.e0_2,
    val loadingState: A0.e0_2,
    val selectedTab: A0.l0_2,
    val selectedCollectionTab: A0.l0_2,
    val bookCallbacks: AccountSetupCallbacks,
    val shelfCallbacks: AccountSetupCallbacks,
    val primaryDispatcher: ActionDispatcher,
    val secondaryDispatcher: ActionDispatcher,
    val tertiaryDispatcher: ActionDispatcher,
    val viewModel: SearchViewModel,
    val navController: W3.B_2,
    val context: Context,
    val observableState: ObservableStateWrapper
) : (A0.p_2, Int) -> Unit {
    /**
     * The trailing 8 and 508 passed below are the changed and default masks for the call. They
     * must match the argument list, so adding or removing an argument means both must change.
     */
    override fun invoke(composer: A0.p_2, changed: Int) {
        // When the changed mask says no argument changed and the composer reports it can skip, the
        // whole body is skipped. Every value here is held in state objects, so a skip loses no
        // update.
        if ((changed and 0xb) == 2 && composer.D()) {
            composer.P()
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
