/*
 * Nav-graph destination content that wraps a header and the book-details body in composable
 * lambdas and passes both, with headerState, to h8.e_2.g. Each call builds a new LoanContentLambda
 * from every captured state and handler.
 */
package app.elridex

import androidx.navigation.NavController
import app.ui.loans.DispatchingFunction2
import elridex.ElriDexFragmentReference
import elridex.ElriDexFragmentAccessor
import elridex.ElriDexViewModel
import app.catalog.ActionDispatcher
import app.profile.BookActionHandler
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda

class NavGraphContentLambda(
    val headerState: State<*>,
    val screenState: ElriDexFragmentAccessor,
    val scaffoldState: MutableState<*>,
    val navController: NavController,
    val viewModel: ElriDexViewModel,
    val onOpenReader: BookActionHandler,
    val dialogHandler: ActionDispatcher,
    val onShare: BookActionHandler,
    val onOpenSeries: BookActionHandler,
    val isTablet: Boolean,
    val onNavigate: Function1<*, *>,
    val myListBookState: MutableState<*>,
    val onMyListChanged: BookActionHandler,
    val extraState: MutableState<*>,
    val onOpenAuthor: BookActionHandler,
    val bookcaseActions: DispatchingFunction2,
    val screenCallbacks: ElriDexFragmentReference,
    val bookState: MutableState<*>,
    val canLoanState: MutableState<*>,
    val loanState: MutableState<*>,
    val reservationState: MutableState<*>,
    val seriesBooksState: State<*>,
    val authorBooksState: MutableState<*>,
    val similarBooksState: MutableState<*>,
    val groupsState: MutableState<*>,
    val isLoadingState: MutableState<*>,
    val messageState: MutableState<*>,
    val reviewsState: MutableState<*>,
    val settingsState: MutableState<*>,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Only the composer, composerArg, is used; the other arguments of this nav-graph content slot are
     * ignored.
     */
    override fun invoke(scopeArg: Any?, entryArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Unlike LoanContentLambda, this body has no skip check and builds both lambdas on every
        // call.
        val composer = composerArg as Composer
        // composableLambda keeps one lambda per key in the composer and replaces only its block.
        // The object handed on therefore stays the same across runs, even though a new B1.b_2
        // value is built each time.
        val header = composableLambda(composer, -1278048796, true, B1.b_2(screenState, scaffoldState, navController, 11))
        // LoanContentLambda's parameter order differs from this class's field order; for example,
        // navController comes near the end there. Arguments are matched by position, so reordering
        // them would silently swap same-typed states.
        val content = composableLambda(composer, 1489714405, true, LoanContentLambda(
                scaffoldState, viewModel, onOpenReader, screenState, dialogHandler, onShare, onOpenSeries,
                isTablet, onNavigate, myListBookState, onMyListChanged, extraState, onOpenAuthor, bookcaseActions,
                screenCallbacks, bookState, canLoanState, loanState, reservationState, seriesBooksState,
                authorBooksState, similarBooksState, groupsState, isLoadingState, navController, messageState,
                reviewsState, settingsState,
            ))
        h8.e_2.g(0, headerState, header, content, composer, 3456, 1)
        return Unit
    }
}
