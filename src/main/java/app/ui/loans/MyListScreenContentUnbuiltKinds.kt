/*
 * Shows a book's detail content inside a titled screen headed by the my-list string, as a
 * navigation destination's body called with the animated scope, back-stack entry, composer and
 * changed bits. The constructor takes typed dependencies and stores them in fields typed Any,
 * ViewModel or MutableState. invoke casts each back to the type the constructor took and hands
 * them, with the back-stack entry, to a DetailScreenContent that becomes the titled screen's
 * content. The scope argument and the changed bits are never read.
 */
package app.ui.loans

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import elridex.ElriDexFragmentReference
import app.analytics.UiScreens
import app.catalog.SearchViewModel
import app.details.DetailLambdas
import app.details.DetailScreenContent
import app.events.EventHandler
import app.layout.TitledScreen
import app.home.LoanViewModel
import app.screens.NavUiHelper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.AnimatedContentScope
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import app.navigation.NavigationHost
import app.ui.loans.AccountSetupCallbacks
import com.dorbelia.library.R

// The detail-screen kind of MyListScreenContent (app/ui/loans/MyListScreenContent.kt), split off from it
// with its body as the first commit has it: DetailLambdas, DetailScreenContent, TitledScreen and
// EventHandler stand nowhere and no file builds this kind.
class MyListScreenContentUnbuiltKinds : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * Set only by the constructor (1); invoke casts the stored Any fields to its types.
     */
    val caseIndex: Int
    /**
     * Always a SearchViewModel, since the only constructor takes one; invoke casts it back before
     * passing it on.
     */
    val viewModel: ViewModel
    /**
     * titleState goes to TitledScreen.Content. booksState, isRefreshing, snackbarMessage and
     * bookIdToDelete pass unchanged to DetailScreenContent.
     */
    val titleState: MutableState<Any?>
    val booksState: MutableState<Any?>
    /**
     * Holds the Context given as userSession. invoke casts it back to Context and passes it to the
     * detail content.
     */
    val userSession: Any
    val isRefreshing: MutableState<Any?>
    val onIsRefreshingChange: Any
    val onEvent: Any
    val navController: NavHostController
    val snackbarMessage: MutableState<Any?>
    val bookIdToDelete: MutableState<Any?>
    /**
     * A MutableState stored as Any, so invoke needs an unchecked cast to read it as
     * MutableState<Any?>.
     */
    val appPreferences: Any

    /**
     * Parameter order differs from field order (titleState comes before viewModel), so callers
     * must follow this list. invoke reads fields by name, so the order of the assignments below
     * does not matter.
     */
    constructor(
        titleState: MutableState<Any?>,
        viewModel: SearchViewModel,
        booksState: MutableState<Any?>,
        userSession: Context,
        isRefreshing: MutableState<Any?>,
        onIsRefreshingChange: AccountSetupCallbacks,
        onEvent: EventHandler,
        navController: NavHostController,
        snackbarMessage: MutableState<Any?>,
        bookIdToDelete: MutableState<Any?>,
        appPreferences: MutableState<Any?>
    ) {
        caseIndex = 1
        this.titleState = titleState
        this.viewModel = viewModel
        this.booksState = booksState
        this.userSession = userSession
        this.isRefreshing = isRefreshing
        this.onIsRefreshingChange = onIsRefreshingChange
        this.onEvent = onEvent
        this.navController = navController
        this.snackbarMessage = snackbarMessage
        this.bookIdToDelete = bookIdToDelete
        this.appPreferences = appPreferences
    }

    /**
     * No check of changed is made before building the content, so every call rebuilds the detail
     * lambda and the titled screen.
     */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        when (caseIndex) {
            else -> {
                // titleBar is read from DetailLambdas on each call, not taken from the
                // constructor.
                val titleBar = DetailLambdas.titleBar
                val searchViewModel = viewModel as SearchViewModel
                // In this branch the field holds the method reference that the SearchViewModel
                // constructor received, despite its name.
                val methodReference = onIsRefreshingChange as AccountSetupCallbacks
                val eventHandler = onEvent as EventHandler
                @Suppress("UNCHECKED_CAST")
                val preferencesState = appPreferences as MutableState<Any?>
                val context = userSession as Context
                // composableLambda keeps one lambda instance per key in the composer and swaps in
                // the new body on each call, so the key must stay constant. The back-stack entry
                // is the only per-call value handed to DetailScreenContent.
                val content = composableLambda(composer, -602319193, true, DetailScreenContent(
                        searchViewModel,
                        entry,
                        booksState,
                        context,
                        isRefreshing,
                        methodReference,
                        eventHandler,
                        navController,
                        snackbarMessage,
                        bookIdToDelete,
                        preferencesState
                    ))
                // The detail content is wrapped in a titled screen that shares titleState with the
                // my-list route.
                TitledScreen.Content(R.string.my_list, titleState, titleBar, content, composer, 3456, 0)
            }
        }
    }
}
