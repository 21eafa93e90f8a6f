/*
 * Registers the three destinations of the book detail flow on a navigation graph: the "about_book"
 * page, the AppRoutes.CREATE_GROUP page and the AppRoutes.ABOUT_SHELF shelf list. The class is
 * itself a function of NavGraphBuilder, so a NavHost builder can construct it and apply it in one
 * expression. Each destination receives a different subset of the same constructor values.
 * titleState, parentViewModel and navigatorHost reach all three, so a change one page makes
 * through them is seen by the others.
 */
package app.elridex

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.bookcase.BookcaseComposables
import elridex.ElriDexViewModel
import elridex.ElriDexFragmentAccessor
import elridex.ElriDexFragmentReference
import app.ui.loans.DispatchingFunction2
import app.profile.BookActionHandler
import app.routes.AppRoutes
import app.catalog.ActionDispatcher
import androidx.navigation.compose.composable
import androidx.compose.runtime.currentComposer

/**
 * Holds its values only so invoke can hand them to the route composables and never reads or writes
 * them itself. reviewState and similarState go only to the CREATE_GROUP page.
 */
class BookDetailNavGraph(
    private val contentState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val titleState: MutableState<Any?>,
    private val authorState: MutableState<Any?>,
    private val shareState: MutableState<Any?>,
    private val downloadState: MutableState<Any?>,
    private val bookmarkState: MutableState<Any?>,
    private val reviewState: MutableState<Any?>,
    private val similarState: MutableState<Any?>,
    private val saveState: MutableState<Any?>,
    private val genreState: MutableState<Any?>,
    private val ratingState: MutableState<Any?>,
    private val summaryState: MutableState<Any?>,
    private val seriesState: MutableState<Any?>,
    private val coverState: MutableState<Any?>,
    private val progressState: MutableState<Any?>,
    private val scrollState: State<Any?>,
    private val listScroll: State<Any?>,
    private val buttonColors: ActionDispatcher,
    private val layoutConfig: DispatchingFunction2,
    private val shelfLoader: BookActionHandler,
    private val relatedLoader: BookActionHandler,
    private val coverLoaderFn: BookActionHandler,
    private val seriesLoader: BookActionHandler,
    private val bookActions: BookActionHandler,
    private val navigatorHost: NavHostController,
    private val readerTheme: ElriDexFragmentReference,
    private val bookDetailDeps: ElriDexFragmentAccessor,
    private val parentViewModel: ElriDexViewModel,
    private val onNavigateBack: (Any?) -> Unit,
    private val isTablet: Boolean,
) : (NavGraphBuilder) -> Unit {

    // Each composable call adds one destination keyed by its route string. Navigating to a route
    // that is not registered here fails at runtime, so routes used elsewhere must match these.
    override fun invoke(builder: NavGraphBuilder) {
        // Arguments are positional and most share the type MutableState<Any?>, so swapping two of
        // them still compiles but wires the wrong state into the page. The lambda is called
        // directly with this destination's scope and entry plus the current composer.
        builder.composable("about_book") { entry ->
            NavGraphContentLambda(
                scrollState, bookDetailDeps,
                contentState, navigatorHost,
                parentViewModel, shelfLoader, buttonColors,
                relatedLoader, coverLoaderFn,
                isTablet, onNavigateBack, saveState,
                seriesLoader, errorState, bookActions,
                layoutConfig, readerTheme, titleState, authorState,
                genreState, ratingState,
                listScroll, summaryState, seriesState,
                coverState, shareState, progressState,
                downloadState,
                bookmarkState,
            ).invoke(this, entry, currentComposer, 0)
        }
        // A fresh BookcaseComposables is built on each composition of this destination and invoked
        // at once. It shares contentState and titleState with about_book and also gets reviewState
        // and similarState, which no other page here receives.
        builder.composable(AppRoutes.CREATE_GROUP) { entry ->
            BookcaseComposables(contentState, parentViewModel, reviewState, titleState, similarState, navigatorHost).invoke(this, entry)
        }
        // Argument order matters: errorState is passed as the shelf's searchState, and
        // coverLoaderFn serves as the cover loader.
        builder.composable(AppRoutes.ABOUT_SHELF) { entry ->
            BookSearchRoute(parentViewModel, coverLoaderFn, errorState, titleState, navigatorHost).invoke(this, entry)
        }
    }
}
