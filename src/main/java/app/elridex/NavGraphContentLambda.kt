package app.elridex

import app.bookcase.BookcaseActions
import app.bookdetails.ElriDexCallbacks
import app.bookdetails.ElriDexScreenState
import elridex.ElriDexViewModel
import app.dialogs.DialogHandler
import app.functions.UnaryFunctionRef
import kotlin.jvm.internal.Lambda

class NavGraphContentLambda(
    val headerState: A0.g1_2<*>,
    val screenState: ElriDexScreenState,
    val scaffoldState: A0.e0_2<*>,
    val navController: W3.B_2,
    val viewModel: ElriDexViewModel,
    val onOpenReader: UnaryFunctionRef,
    val dialogHandler: DialogHandler,
    val onShare: UnaryFunctionRef,
    val onOpenSeries: UnaryFunctionRef,
    val isTablet: Boolean,
    val onNavigate: Function1<*, *>,
    val myListBookState: A0.l0_2<*>,
    val onMyListChanged: UnaryFunctionRef,
    val extraState: A0.e0_2<*>,
    val onOpenAuthor: UnaryFunctionRef,
    val bookcaseActions: BookcaseActions,
    val screenCallbacks: ElriDexCallbacks,
    val bookState: A0.e0_2<*>,
    val canLoanState: A0.e0_2<*>,
    val loanState: A0.l0_2<*>,
    val reservationState: A0.l0_2<*>,
    val seriesBooksState: A0.g1_2<*>,
    val authorBooksState: A0.l0_2<*>,
    val similarBooksState: A0.l0_2<*>,
    val groupsState: A0.l0_2<*>,
    val isLoadingState: A0.e0_2<*>,
    val messageState: A0.l0_2<*>,
    val reviewsState: A0.e0_2<*>,
    val settingsState: A0.e0_2<*>,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Only the composer, p2, is used; the other arguments of this nav-graph content slot are
     * ignored.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as A0.p_2
        // The numeric keys identify each composable lambda's group and must remain stable and
        // unique across recompositions.
        val header = I0.f_2.b(composer, -1278048796, B1.b_2(screenState, scaffoldState, navController, 11))
        // Every captured state is forwarded unchanged, so the content lambda reads values at
        // composition time rather than capturing snapshots.
        val content = I0.f_2.b(
            composer,
            1489714405,
            LoanContentLambda(
                scaffoldState, viewModel, onOpenReader, screenState, dialogHandler, onShare, onOpenSeries,
                isTablet, onNavigate, myListBookState, onMyListChanged, extraState, onOpenAuthor, bookcaseActions,
                screenCallbacks, bookState, canLoanState, loanState, reservationState, seriesBooksState,
                authorBooksState, similarBooksState, groupsState, isLoadingState, navController, messageState,
                reviewsState, settingsState,
            ),
        )
        // The header and content lambdas are placed into the scaffold driven by headerState.
        h8.e_2.g(0, headerState, header, content, composer, 3456, 1)
        return Unit
    }
}
