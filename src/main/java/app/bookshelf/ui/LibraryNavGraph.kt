package app.bookshelf.ui

import android.content.Context
import app.library.LibraryViewModel
import app.main.BookNavigationActions
import app.main.MyListRouteContent
import app.main.ReservationsRouteContent
import app.routes.AppRoutes
import app.util2.AppHelpers
import kotlin.reflect.KFunction

/**
 * Registers the four top-level destinations in the navigation graph. Each destination gets a
 * content lambda built from the shared states and actions.
 */
class LibraryNavGraph(
    val uiState: A.q_2,
    val genresState: A0.e0_2,
    val profileState: A0.e0_2,
    val offlineState: A0.e0_2,
    val loadingState: A0.e0_2,
    val languageState: A0.e0_2,
    val favoritesState: A0.e0_2,
    val filterState: A0.e0_2,
    val termsState: A0.e0_2,
    val sortState: A0.e0_2,
    val viewModeState: A0.e0_2,
    val snackbarState: A0.e0_2,
    val loansState: A0.e0_2,
    val reservationsState: A0.e0_2,
    val libraryTabState: A0.l0_2,
    val reservationTabState: A0.l0_2,
    val bookActions: BookNavigationActions,
    val searchActions: BookNavigationActions,
    val onRetry: KFunction<*>,
    val onRefresh: KFunction<*>,
    val onOpenSearch: KFunction<*>,
    val libraryViewModel: LibraryViewModel,
    val navController: W3.B_2,
    val context: Context,
    val pagingItems: b6.r_2,
) : (W3.z_2) -> Unit {
    override operator fun invoke(graph: W3.z_2) {
        // Every destination receives the same state holders, so all routes read one shared source
        // rather than separate copies.
        val libraryContent = LibraryRouteContent(
            genresState, libraryTabState, navController, uiState, onRetry, onRefresh, libraryViewModel,
            onOpenSearch, profileState, offlineState, loadingState, languageState, favoritesState, bookActions,
            pagingItems, filterState, termsState, searchActions, sortState, viewModeState, snackbarState,
            loansState, reservationsState,
        )
        // The group keys passed to a_2 differ per destination. Reusing one key would make the
        // composer confuse the routes' content groups.
        AppHelpers.addNavigationDestination(graph, "library", I0.a_2(libraryContent, true, 1961399075))
        val loansContent = LoansRouteContent(
            uiState, genresState, loadingState, profileState, offlineState, favoritesState, snackbarState,
            reservationsState, bookActions, onRetry, onRefresh, onOpenSearch, libraryViewModel, navController,
            pagingItems,
        )
        AppHelpers.addNavigationDestination(graph, AppRoutes.LOANS, I0.a_2(loansContent, true, -1908200372))
        val reservationsContent = ReservationsRouteContent(
            genresState, termsState, libraryViewModel, navController, uiState, onRetry, onRefresh, onOpenSearch,
            profileState, offlineState, favoritesState, bookActions, pagingItems, reservationTabState,
            reservationsState, snackbarState,
        )
        AppHelpers.addNavigationDestination(graph, AppRoutes.RESERVATIONS, I0.a_2(reservationsContent, true, -1249817493))
        val myListContent = MyListRouteContent(
            genresState, libraryViewModel, languageState, context, favoritesState, bookActions, pagingItems,
            navController, snackbarState, loansState, reservationsState,
        )
        AppHelpers.addNavigationDestination(graph, AppRoutes.MY_LIST, I0.a_2(myListContent, true, -591434614))
    }
}
