/*
 * Hosts the book detail flow as a Box, styled by the shared screen container modifier, that wraps
 * a NavHost. That NavHost's graph comes from BookDetailNavGraph and starts at the "about_book"
 * page. The class only stores the values it receives and forwards all of them, in declaration
 * order, to BookDetailNavGraph. Both constructors therefore have to keep the same parameter list.
 */
package app.elridex

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import elridex.ElriDexViewModel
import elridex.ElriDexFragmentAccessor
import app.ui.loans.DispatchingFunction2
import app.profile.BookActionHandler
import app.ui.modifiers.screenContainer
import app.catalog.ActionDispatcher
import elridex.ElriDexFragmentReference

/**
 * Its parameters mirror BookDetailNavGraph exactly, so adding one means adding it to both classes
 * and to the call inside Content.
 */
class BookDetailScreen(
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
) {
    // Draws nothing itself; all visible content comes from whichever destination the NavHost
    // currently shows.
    @Composable
    fun Content() {
        Box(modifier = Modifier.screenContainer()) {
            // navigatorHost controls this host and is also handed to every destination, so
            // navigation done by the pages acts on this same back stack. The start route literal
            // must equal the route BookDetailNavGraph registers for the detail page, because a
            // start destination has to exist in the graph.
            NavHost(
                navController = navigatorHost,
                startDestination = "about_book",
            ) {
                // A new graph object is created each time this builder lambda runs and is applied
                // at once to the NavHost's NavGraphBuilder. The arguments are positional and many
                // share one type, so their order has to follow the constructor.
                BookDetailNavGraph(
                    contentState,
                    errorState,
                    titleState, authorState,
                    shareState, downloadState, bookmarkState,
                    reviewState, similarState,
                    saveState, genreState, ratingState,
                    summaryState, seriesState, coverState,
                    progressState, scrollState, listScroll,
                    buttonColors, layoutConfig,
                    shelfLoader, relatedLoader,
                    coverLoaderFn, seriesLoader,
                    bookActions, navigatorHost, readerTheme,
                    bookDetailDeps, parentViewModel, onNavigateBack,
                    isTablet,
                )(this@NavHost)
            }
        }
    }
}
