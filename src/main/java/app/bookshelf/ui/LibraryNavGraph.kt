/*
 * Registers four navigation destinations (library, loans, reservations and my list) on a
 * navigation graph builder. Each destination is backed by a route content object built from the
 * states and callbacks this class holds. The same MutableState instances, view model, nav
 * controller and paging wrapper are handed to every route, so a value written on one screen is
 * read by the others. The class is itself a function of NavGraphBuilder, so it can be passed
 * wherever a graph-building block is expected.
 */
package app.bookshelf.ui

import android.content.Context
import app.main.LibraryViewModel
import app.main.BookNavigationActions
import app.main.MyListRouteContent
import app.main.ReservationsRouteContent
import app.routes.AppRoutes
import app.util2.AppHelpers
import kotlin.reflect.KFunction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.navigation.NavigationHost
import app.library3.ObservableStateWrapper

class LibraryNavGraph(
    val uiState: NavigationHost,
    val genresState: MutableState<Any?>,
    val profileState: MutableState<Any?>,
    val offlineState: MutableState<Any?>,
    val loadingState: MutableState<Any?>,
    val languageState: MutableState<Any?>,
    val favoritesState: MutableState<Any?>,
    val filterState: MutableState<Any?>,
    val termsState: MutableState<Any?>,
    val sortState: MutableState<Any?>,
    val viewModeState: MutableState<Any?>,
    val snackbarState: MutableState<Any?>,
    val loansState: MutableState<Any?>,
    val reservationsState: MutableState<Any?>,
    val libraryTabState: MutableState<Any?>,
    val reservationTabState: MutableState<Any?>,
    val bookActions: BookNavigationActions,
    val searchActions: BookNavigationActions,
    val onRetry: KFunction<*>,
    val onRefresh: KFunction<*>,
    val onOpenSearch: KFunction<*>,
    val libraryViewModel: LibraryViewModel,
    val navController: NavHostController,
    val context: Context,
    val pagingItems: ObservableStateWrapper,
) : (NavGraphBuilder) -> Unit {
    /**
     * Destinations are registered in a fixed order: library, loans, reservations, then my list,
     * each content object being created just before its own registration.
     */
    override operator fun invoke(graph: NavGraphBuilder) {
        // The library route gets the widest set of inputs: it alone receives searchActions,
        // filterState, sortState, viewModeState and libraryTabState.
        val libraryContent = LibraryRouteContent(
            genresState, libraryTabState, navController, uiState, onRetry, onRefresh, libraryViewModel,
            onOpenSearch, profileState, offlineState, loadingState, languageState, favoritesState, bookActions,
            pagingItems, filterState, termsState, searchActions, sortState, viewModeState, snackbarState,
            loansState, reservationsState,
        )
        // This route key is the literal "library" rather than an AppRoutes constant, so navigation
        // to this screen has to use that same string; composableLambdaInstance wraps the content
        // with a fixed integer key and tracking turned on.
        AppHelpers.addNavigationDestination(graph, "library", composableLambdaInstance(1961399075, true, libraryContent))
        val loansContent = LoansRouteContent(
            uiState, genresState, loadingState, profileState, offlineState, favoritesState, snackbarState,
            reservationsState, bookActions, onRetry, onRefresh, onOpenSearch, libraryViewModel, navController,
            pagingItems,
        )
        AppHelpers.addNavigationDestination(graph, AppRoutes.LOANS, composableLambdaInstance(-1908200372, true, loansContent))
        // Reservations shares termsState with the library route and is the only one given
        // reservationTabState.
        val reservationsContent = ReservationsRouteContent(
            genresState, termsState, libraryViewModel, navController, uiState, onRetry, onRefresh, onOpenSearch,
            profileState, offlineState, favoritesState, bookActions, pagingItems, reservationTabState,
            reservationsState, snackbarState,
        )
        AppHelpers.addNavigationDestination(graph, AppRoutes.RESERVATIONS, composableLambdaInstance(-1249817493, true, reservationsContent))
        // My list is the only route given the Android context.
        val myListContent = MyListRouteContent(
            genresState, libraryViewModel, languageState, context, favoritesState, bookActions, pagingItems,
            navController, snackbarState, loansState, reservationsState,
        )
        AppHelpers.addNavigationDestination(graph, AppRoutes.MY_LIST, composableLambdaInstance(-591434614, true, myListContent))
    }
}
