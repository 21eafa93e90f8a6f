/*
 * Supplies the body of the library screen's themed content. When composed, it calls a.a_2.j with
 * the navigation controller, the start route "library" and an EpubReaderPublicationImpl. That
 * object receives every captured state, callback and dispatcher, plus the view model, the
 * controller, the context and the observable wrapper. The states are handed on as State objects,
 * and this lambda reads none of their values itself. LibraryScreen builds one instance on each
 * composition and wraps it in composableLambda.
 */
package app.bookshelf.ui

import android.content.Context
import app.navigation.NavigationHost
import app.catalog.ActionDispatcher
import app.catalog.SearchViewModel
import app.ui.loans.AccountSetupCallbacks
import app.library3.ObservableStateWrapper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

/**
 * The fields are in the same order as the EpubReaderPublicationImpl constructor arguments, which
 * receive all twenty-five values positionally.
 */
class LibraryNavHostContent(
    val callbacks: NavigationHost,
    val collectionShelvesState: State<Any?>,
    val headerProfileState: State<Any?>,
    val showGenresState: State<Any?>,
    val shelvesState: State<Any?>,
    val genreShelvesState: State<Any?>,
    val profileState: State<Any?>,
    val themeShelvesState: State<Any?>,
    val recommendedShelvesState: State<Any?>,
    val headerTitleState: State<Any?>,
    val showCollectionsState: State<Any?>,
    val bookshelfCollectionTabsState: State<Any?>,
    val hideMainTabsState: State<Any?>,
    val loadingState: State<Any?>,
    val selectedTab: State<Any?>,
    val selectedCollectionTab: State<Any?>,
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
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the masked bits equal 2 and the composer allows skipping. With changed
        // 2, 2 and 0xb gives 2 and the body is skipped. With changed 3, where the force bit 0 is
        // set, the result is 3 and the body runs. A skip must still call skipToGroupEnd so the
        // composer moves past the group's recorded content.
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
