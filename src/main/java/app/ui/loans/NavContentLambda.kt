/*
 * Holds one of two pieces of content, chosen by the constructor and recorded in kind. Kind 0 fills
 * a LazyListScope with a leading item and one item per shelf book. Kind 1 registers four
 * composable destinations on a NavGraphBuilder. The untyped fields first to sixth hold different
 * objects for each kind, and invoke casts them back. The argument to invoke must therefore be a
 * LazyListScope for kind 0 and a NavGraphBuilder otherwise, or the cast throws.
 */
package app.ui.loans

import app.login.LibraryAccountViewModel
import androidx.compose.runtime.MutableState
import app.compose.StateHolder
import app.evmeria.screens.EvmeRiaScreenLambda
import app.routes.AppRoutes
import app.login2.FormScreenLambda
import app.ui.rx.RxViewModel
import kotlinx.coroutines.CoroutineScope
import lambdas.ComposableLambda
import lazylist.LazyListItems
import androidx.compose.foundation.lazy.LazyListScope
import navgraph.NavGraphBuilders
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.checkout.confirm.EvmeRiaRouteLambda

class NavContentLambda : Function1<Any?, Unit> {
    /**
     * Set to 0 by the list constructor and to 1 by the nav-graph constructor. invoke treats any
     * value other than 0 as the nav-graph case.
     */
    private val kind: Int
    /**
     * first is the items list for kind 0 and the LibraryAccountViewModel for kind 1. second is the
     * ShelfRowState for kind 0 and the RxViewModel for kind 1.
     */
    private val first: Any?
    private val second: Any?
    private val onClick: Function1<*, *>
    /**
     * third is the row content lambda for kind 0 and the main StateHolder for kind 1. fourth is
     * the CoroutineScope for kind 0 and the NavController for kind 1.
     */
    private val third: Any?
    private val fourth: Any?
    private val stateA: MutableState<Any?>
    private val stateB: MutableState<Any?>
    /**
     * fifth is the ShelfRowHandler for kind 0 and the extra StateHolder for kind 1. sixth is the
     * BookClickReference for kind 0 and the book StateHolder for kind 1.
     */
    private val fifth: Any?
    private val sixth: Any?

    constructor(
        stateA: MutableState<Any?>,
        stateB: MutableState<Any?>,
        holder: StateHolder,
        extraHolder: StateHolder,
        bookState: StateHolder,
        action: Function1<Any?, Any?>,
        navController: NavController,
        viewModel: RxViewModel,
        accountViewModel: LibraryAccountViewModel
    ) {
        // This is the nav-graph constructor. Its action is stored in onClick and later cast back
        // to Function1<Any?, Any?>.
        this.kind = 1
        this.first = accountViewModel
        this.second = viewModel
        this.onClick = action
        this.third = holder
        this.fourth = navController
        this.stateA = stateA
        this.stateB = stateB
        this.fifth = extraHolder
        this.sixth = bookState
    }

    constructor(
        items: List<*>,
        rowState: ShelfRowState,
        onClick: Function1<*, *>,
        content: Function2<*, *, *>,
        scope: CoroutineScope,
        handler: ShelfRowHandler,
        reference: BookClickReference,
        stateA: MutableState<Any?>,
        stateB: MutableState<Any?>
    ) {
        // This is the shelf-row constructor, used by ShelfComposable kind 0 as the content of its
        // lazy row.
        this.kind = 0
        this.first = items
        this.second = rowState
        this.onClick = onClick
        this.third = content
        this.fourth = scope
        this.fifth = handler
        this.sixth = reference
        this.stateA = stateA
        this.stateB = stateB
    }

    override fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                val listScope = scope as LazyListScope
                // A single leading item is added before the books, so the row has size + 1
                // entries. For example, a list of 3 books gives 4 entries.
                LazyListItems.item(listScope, null, ShelfSingletons.LEADING_ITEM, 3)
                val items = first as List<*>
                val size = items.size
                // Content types are computed per index from the same items list, so the lazy row
                // can reuse compositions between items of the same type.
                val contentType = ShelfContentTypeLambda(2, items)
                val stateA = this.stateA
                val stateB = this.stateB
                val rowState = second as ShelfRowState
                val coroutineScope = fourth as CoroutineScope
                val handler = fifth as ShelfRowHandler
                val reference = sixth as BookClickReference
                val clickAction = onClick
                val content = third as Function2<*, *, *>
                // One content object serves every index and receives all the row's collaborators.
                // The item to draw is picked from items by the index the list passes in.
                val itemContent = ShelfRowItemContent(
                    items, rowState, clickAction, content, coroutineScope, handler, reference, stateA, stateB, 0
                )
                // No key function is given, so items are identified by position alone.
                listScope.items(size, null, contentType, ComposableLambda(itemContent, true, -632812321))
            }
            else -> {
                val builder = scope as NavGraphBuilder
                val action = onClick as Function1<Any?, Any?>
                val viewModel = second as RxViewModel
                val navController = fourth as NavController
                val stateA = this.stateA
                val accountViewModel = first as LibraryAccountViewModel
                val holder = third as StateHolder
                val addContent = EvmeRiaScreenLambda(accountViewModel, viewModel, action, holder, navController, stateA)
                // This literal must match the start route that ShelfComposable's nav-host branch
                // picks when the book state holds no book.
                NavGraphBuilders.composable(builder, "add_paper_book", ComposableLambda(addContent, true, -926339132))
                val extraHolder = fifth as StateHolder
                val bookState = sixth as StateHolder
                // first and third are cast again for each destination. They are the same objects
                // used for the add screen.
                val routeAccountViewModel = first as LibraryAccountViewModel
                val routeHolder = third as StateHolder
                val stateB = this.stateB
                // The form route receives stateB, while the add and material-details screens
                // receive stateA.
                val routeContent = EvmeRiaRouteLambda(
                    navController, routeAccountViewModel, action, routeHolder, stateB, extraHolder, bookState
                )
                val routeLambda = ComposableLambda(routeContent, true, 587591789)
                NavGraphBuilders.composable(builder, AppRoutes.PAPER_BOOK_FORM, routeLambda)
                val materialStateA = this.stateA
                val materialBookState = sixth as StateHolder
                val materialAccountViewModel = first as LibraryAccountViewModel
                // This is another EvmeRiaScreenLambda, built with a different argument list from
                // the one at the add route.
                val materialContent = EvmeRiaScreenLambda(
                    viewModel, materialAccountViewModel, navController, action, materialStateA, materialBookState
                )
                val materialLambda = ComposableLambda(materialContent, true, 1488659724)
                NavGraphBuilders.composable(builder, AppRoutes.MATERIAL_BOOK_DETAILS, materialLambda)
                val detailsBookState = sixth as StateHolder
                val detailsStateB = this.stateB
                // The paper-book details route is served by a form screen built from the action,
                // stateB, the controller and the book state.
                val formContent = FormScreenLambda(action, detailsStateB, navController, detailsBookState, 6)
                val formLambda = ComposableLambda(formContent, true, -1905239637)
                NavGraphBuilders.composable(builder, AppRoutes.PAPER_BOOK_DETAILS, formLambda)
            }
        }
    }

}
