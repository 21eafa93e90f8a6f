/*
 * A composable lambda with five behaviours, chosen by kind. Kind 0 draws a horizontal lazy row of
 * shelf books. Kind 1 shows a shelf screen for a StandardBookshelf. Kind 2 shows a country picker
 * with a search query. Kind 3 lays out a column with a screen header. Any other kind, which is 4
 * from the first constructor, hosts a nav graph whose start route depends on the selected book.
 * Each constructor fills the untyped fields first to seventh with different objects, and invoke
 * casts them back for its kind, so the type of a field depends on which constructor ran.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.ui.loans

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.login.LibraryAccountViewModel
import app.ordering.CapturedAction
import app.ordering.CapturedLambda
import app.ordering.ComposeDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import app.compose.StateHolder
import app.ordering.Updaters
import app.ordering.ValueSource
import app.routes.AppRoutes
import app.state.TitleState
import app.ui.common.Headers
import app.ui.forms.CountrySelectLambda
import app.ui.library.LibraryScreenActions
import app.ui.library.LibraryScreenModel
import app.ui.picker.CountryPickers
import app.ui.rx.RxViewModel
import app.ui.search.SearchActionLambda
import app.ui.shelf.ShelfHeaderAction
import app.ui.shelf.ShelfScreens
import app.ui.shelf.actions.ShelfAction
import app.ui.shelf.actions.ShelfActionHandler
import app.layout.Arrangements
import app.layout.ColumnPolicies
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.StandardBookshelf
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineScope
import layout.Materializers
import lazylist.LazyRows
import androidx.compose.material3.SheetState
import navhost.NavHosts
import androidx.navigation.NavController
import node.NodeOps
import app.theme.Dimens
import transitions.TransitionScope

class ShelfComposable : Function2<Any?, Any?, Unit> {
    /**
     * Constructors fix this at 4, 3 or 2. Only the generic constructor can set 0 or 1.
     */
    private val kind: Int
    /**
     * first is the item list (0), the StandardBookshelf (1), the NavActionLambda (2), the
     * LibraryScreenModel (3) or the NavController (4). second is the ShelfRowState (0), the
     * NavController (1), the ValueSource (2), the route String (3) or the book StateHolder (4).
     * third is the click lambda (0), the TransitionScope (1), the callback (2), the RxViewModel
     * (3) or the LibraryAccountViewModel (4).
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?
    private val fifth: Any?
    private val sixth: Any?
    private val stateA: MutableState
    private val stateB: MutableState
    /**
     * seventh is the BookClickReference (0), a ShelfAction (1), a Boolean State (2), the dismiss
     * callback (3) or the extra StateHolder (4).
     */
    private val seventh: Any?

    constructor(
        stateA: MutableState,
        stateB: MutableState,
        bookState: StateHolder,
        holder: StateHolder,
        extraHolder: StateHolder,
        action: Function1<Any?, Any?>,
        navController: NavController,
        viewModel: RxViewModel,
        accountViewModel: LibraryAccountViewModel
    ) {
        // In this constructor the account view model and the action are kept in third and fifth,
        // and are passed on unchanged to the nav graph content.
        this.kind = 4
        this.first = navController
        this.second = bookState
        this.third = accountViewModel
        this.fourth = viewModel
        this.fifth = action
        this.sixth = holder
        this.stateA = stateA
        this.stateB = stateB
        this.seventh = extraHolder
    }

    constructor(
        stateA: MutableState,
        stateB: MutableState,
        model: LibraryScreenModel,
        actions: LibraryScreenActions,
        scope: CoroutineScope,
        navController: NavController,
        viewModel: RxViewModel,
        route: String,
        onDismiss: Function0<*>
    ) {
        this.kind = 3
        this.stateA = stateA
        this.first = model
        this.second = route
        this.third = viewModel
        this.fourth = navController
        this.stateB = stateB
        this.fifth = scope
        this.sixth = actions
        this.seventh = onDismiss
    }

    constructor(
        navAction: NavActionLambda,
        source: ValueSource,
        callback: Function1<*, *>,
        stateA: MutableState,
        scope: CoroutineScope,
        stateB: MutableState,
        sheetState: SheetState,
        queryState: MutableState,
        flagState: State
    ) {
        this.kind = 2
        this.first = navAction
        this.second = source
        this.third = callback
        this.stateA = stateA
        this.fifth = scope
        this.stateB = stateB
        this.fourth = sheetState
        this.sixth = queryState
        this.seventh = flagState
    }

    /**
     * Generic constructor for kinds 0 and 1. For kind 0, fourth is the row content, fifth the
     * scope and sixth the ShelfRowHandler. For kind 1, fourth and fifth are ShelfActions and sixth
     * is the ShelfActionHandler.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Function<*>,
        fifth: Any?,
        sixth: Any?,
        seventh: FunctionReferenceImpl,
        stateA: MutableState,
        stateB: MutableState,
        kind: Int
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.stateA = stateA
        this.stateB = stateB
    }

    override fun invoke(composer: Any?, changed: Any?) {
        when (kind) {
            0 -> {
                val currentComposer = composer as Composer
                // Every branch starts with this check. When the change bits masked with 0xb equal
                // 2 and the composer is skipping, the whole group is skipped and nothing below
                // runs.
                if (((changed as Number).toInt() and 0xb) == 2 && currentComposer.skipping) {
                    currentComposer.skipToGroupEnd()
                } else if (!(first as List<*>).isEmpty()) {
                    // An empty list emits nothing, so neither the row nor its bottom padding
                    // appears.
                    val modifier = Modifier.padding(bottom = Dimens.DEFAULT.itemSpacing)
                    val handler = sixth as ShelfRowHandler
                    val reference = seventh as BookClickReference
                    val rowState = second as ShelfRowState
                    val scope = fifth as CoroutineScope
                    val stateA = this.stateA
                    val stateB = this.stateB
                    val items = first as List<*>
                    val onClick = third as Function1<*, *>
                    val content = fourth as Function2<*, *, *>
                    // The row's content is a NavContentLambda in list mode, which adds one leading
                    // item and then one item per book.
                    LazyRows.lazyRow(
                        modifier, null, null, false, null, null, null, false,
                        NavContentLambda(items, rowState, onClick, content, scope, handler, reference, stateA, stateB),
                        currentComposer, 6, 254
                    )
                }
            }
            1 -> {
                val currentComposer = composer as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && currentComposer.skipping) {
                    currentComposer.skipToGroupEnd()
                } else {
                    // Only the shelf's title is read here. The shelf screen gets the NavController
                    // from second and both states unchanged.
                    val title = (first as StandardBookshelf).title
                    val transitionScope = third as TransitionScope
                    val firstAction = fourth as ShelfAction
                    val secondAction = fifth as ShelfAction
                    val handler = sixth as ShelfActionHandler
                    val thirdAction = seventh as ShelfAction
                    ShelfScreens.shelfScreen(
                        second as NavController, transitionScope, firstAction, secondAction, handler, thirdAction,
                        stateA, stateB, title, currentComposer, 432, 0
                    )
                }
            }
            2 -> {
                val currentComposer = composer as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && currentComposer.skipping) {
                    currentComposer.skipToGroupEnd()
                } else {
                    // stateA itself, not just its current value, is also handed to the search
                    // action below.
                    val countryState = this.stateA
                    val value = countryState.value as Country
                    val scope = fifth as CoroutineScope
                    val stateB = this.stateB
                    val sheetState = fourth as SheetState
                    // The picker is built again on every composition, unlike the two actions
                    // below, which are remembered.
                    val picker = CountrySelectLambda(scope, stateB, sheetState)
                    currentComposer.startReplaceableGroup(-903107581)
                    val navAction = first as NavActionLambda
                    val navActionChanged = currentComposer.changed(navAction)
                    var rememberedNavigation = currentComposer.rememberedValue()
                    val empty = ComposeDefaults.EMPTY
                    // The navigation action is rebuilt when navAction changes or when no value has
                    // been remembered yet, which is shown by the EMPTY sentinel.
                    if (navActionChanged || rememberedNavigation === empty) {
                        rememberedNavigation = CapturedLambda(navAction, 13)
                        currentComposer.updateRememberedValue(rememberedNavigation)
                    }
                    val navigationAction = rememberedNavigation as Function0<*>
                    currentComposer.endReplaceableGroup()
                    val queryState: State = sixth as MutableState
                    val query = queryState.value as String
                    currentComposer.startReplaceableGroup(-903104592)
                    val source = second as ValueSource
                    val sourceChanged = currentComposer.changed(source)
                    val callback = third as Function1<*, *>
                    // A non-short-circuit or is used so that both changed calls always run. Each
                    // call records its value in the composer's slots, and skipping one would
                    // misalign them.
                    val anyChanged = sourceChanged or currentComposer.changed(callback)
                    var rememberedAction = currentComposer.rememberedValue()
                    if (anyChanged || rememberedAction === empty) {
                        // The search action captures the state objects themselves, not the values
                        // read in this composition.
                        rememberedAction = SearchActionLambda(source, callback, countryState, queryState, 4)
                        currentComposer.updateRememberedValue(rememberedAction)
                    }
                    val submitAction = rememberedAction as Function0<*>
                    currentComposer.endReplaceableGroup()
                    // seventh's value is cast to Boolean, so the State passed to the constructor
                    // must hold a Boolean.
                    CountryPickers.countryPicker(
                        value, picker, navigationAction, query, submitAction,
                        (seventh as State).value as Boolean, currentComposer, 0
                    )
                }
            }
            3 -> {
                val currentComposer = composer as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && currentComposer.skipping) {
                    currentComposer.skipToGroupEnd()
                } else {
                    // Kind 3 is a Column written out by hand: full width, top arrangement and
                    // start alignment.
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    val alignment = Alignment.Start
                    val arrangement = Arrangements.TOP
                    currentComposer.startReplaceableGroup(-483455358)
                    val measurePolicy = ColumnPolicies.measurePolicy(arrangement, alignment, currentComposer)
                    currentComposer.startReplaceableGroup(-1323940314)
                    val keyHash = currentComposer.compoundKeyHash
                    val locals = currentComposer.currentCompositionLocalMap
                    val nodeFactory = NodeOps.CONSTRUCTOR
                    val materializer = Materializers.materializerOf(modifier)
                    // The layout node is created on first insertion and reused on later
                    // recompositions.
                    currentComposer.startReusableNode()
                    if (currentComposer.inserting) {
                        currentComposer.createNode(nodeFactory)
                    } else {
                        currentComposer.useNode()
                    }
                    Updaters.set(currentComposer, measurePolicy, NodeOps.SET_MEASURE_POLICY)
                    Updaters.set(currentComposer, locals, NodeOps.SET_LOCALS)
                    val setKeyHash = NodeOps.SET_KEY_HASH
                    // The key hash is written to the node only when inserting or when it differs
                    // from the remembered one.
                    if (currentComposer.inserting || currentComposer.rememberedValue() != keyHash) {
                        currentComposer.updateRememberedValue(keyHash)
                        currentComposer.apply(keyHash, setKeyHash)
                    }
                    // Applies the modifier, here full width, to the node before its children are
                    // emitted.
                    materializer.invoke(SkippableUpdater(currentComposer), currentComposer, 0)
                    currentComposer.startReplaceableGroup(2058660585)
                    val title = (stateA.value as TitleState).title
                    val model = first as LibraryScreenModel
                    val viewModel = third as RxViewModel
                    val navController = fourth as NavController
                    val scope = fifth as CoroutineScope
                    val route = second as String
                    val stateB = this.stateB
                    val actions = sixth as LibraryScreenActions
                    val onDismiss = seventh as Function0<*>
                    // The header gets two actions built from the same model, route, RxViewModel
                    // and NavController. Only the first also gets stateB, the scope, the screen
                    // actions and the dismiss callback.
                    Headers.screenHeader(
                        title,
                        CapturedAction(model, route, viewModel, navController, stateB, scope, actions, onDismiss, 1),
                        null,
                        ShelfHeaderAction(viewModel, route, model, navController, 2),
                        false, currentComposer, 0, 20
                    )
                    // These calls close, in reverse order, the group 2058660585, the node, and the
                    // groups -1323940314 and -483455358 opened above. They must stay balanced with
                    // those start calls.
                    currentComposer.endReplaceableGroup()
                    currentComposer.endNode()
                    currentComposer.endReplaceableGroup()
                    currentComposer.endReplaceableGroup()
                }
            }
            else -> {
                val currentComposer = composer as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && currentComposer.skipping) {
                    currentComposer.skipToGroupEnd()
                } else {
                    val bookState = second as StateHolder
                    val route: String
                    // Chooses the start route. With no book it is "add_paper_book". A book whose
                    // materialId is "x" gives MATERIAL_BOOK_DETAILS. A book whose materialId is
                    // null or "" gives PAPER_BOOK_DETAILS.
                    if ((bookState.value as MyListBook?) == null) {
                        route = "add_paper_book"
                    } else {
                        val value = bookState.value as MyListBook?
                        if (value != null) {
                            val materialId = value.materialId
                            if (materialId != null && materialId.length > 0) {
                                route = AppRoutes.MATERIAL_BOOK_DETAILS
                            } else {
                                route = AppRoutes.PAPER_BOOK_DETAILS
                            }
                        } else {
                            route = AppRoutes.PAPER_BOOK_DETAILS
                        }
                    }
                    val viewModel = fourth as RxViewModel
                    val action = fifth as Function1<Any?, Any?>
                    val navController = first as NavController
                    val extraHolder = seventh as StateHolder
                    val currentBookState = second as StateHolder
                    val accountViewModel = third as LibraryAccountViewModel
                    val holder = sixth as StateHolder
                    val stateA = this.stateA
                    val stateB = this.stateB
                    // The graph comes from NavContentLambda's nav-graph mode, which registers all
                    // three routes that can be chosen above.
                    NavHosts.navHost(
                        navController, route, null, null, null, null, null, null, null,
                        NavContentLambda(
                            stateA, stateB, holder, extraHolder, currentBookState, action, navController, viewModel,
                            accountViewModel
                        ),
                        currentComposer, 8, 508
                    )
                }
            }
        }
    }

}
