/*
 * Supplies composable bodies for several list and navigation slots through one four-argument
 * lambda whose kind, fixed by the constructor, picks the branch of invoke. Kind 0 draws one
 * reservation card of a paged list by index, kind 4 builds the EvmeRia screen from states and the
 * view model, and kinds 2 and 3 go to a new ScreenContentLambda2 with the same field slots. Any
 * other kind reads an orgId from the back-stack entry and shows the group selection. In the kinds
 * handled here the composer is the third argument; the second and fourth depend on the kind.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.ui.loans

import app.actions.GroupActionLambda
import app.animation.DispatchLambda
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.BottomSheetScaffoldState as ScreenModifier
import app.audio.CallbackDispatcher
import app.dorbelia.ui.BookScreens
import app.bookshelf.ui.ActionLambda
import app.checkout.confirm.CheckoutEffect
import app.library2.GroupRepository
import app.input.StringUtil
import app.lazypaging.PagingItems
import app.library.ui.ProfileScreens
import app.library3.ObservableStateWrapper
import app.login3.LoginScreens
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ordering.ComposerUpdater
import app.ordering.CounterHolder
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ordering.SlotMarkers
import app.organizations.GroupScreenModel
import app.evmeria.EvmeRiaReaderViewModel
import app.evmeria.ReaderActionLambda
import app.evmeria.ui.EvmeRiaScreens
import app.velbezo.EvmeRiaViewModel
import app.velbezo.SearchResult
import app.profile.BookActionHandler
import app.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import N5.SettingsResultHandler
import app.ui.NavigationLambda
import app.ui.library.LibraryScreens
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.EvmeRia
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaSearchResult
import com.dorbelia.core.models.Reservation
import com.bumptech.glide.GroupScreens
import kotlin.jvm.internal.Lambda
import app.state.CollectState

/**
 * Each kind value selects one branch of invoke and fixes which concrete types the untyped fields
 * hold, so a constructor and its branch must agree on field order.
 */
// app.ui.loans.ScreenContentLambda2's kinds other than 2 and 3 (the settings basic and login-information
// routes), moved out of it: only out-of-build graphs build them. Kinds 2 and 3 built here are handed to it.
class ScreenContentLambda2OtherKinds private constructor(
    private val kind: Int,
    private val state: MutableState<*>,
    private val source: Any?,
    private val handler: Any?,
    private val callback: Any?,
    private val dependency: Any?,
    private val dependency2: Any?,
    private val dependency3: Any?
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * Pins kind 2 and puts title in dependency, slots ScreenContentLambda2 reads unchanged.
     */
    constructor(source: ObservableStateWrapper, handler: ProfileViewModel, callback: NavController, title: String, dependency2: SettingsResultHandler, state: MutableState<*>, dependency3: ScreenModifier) : this(2, state, source, handler, callback, title, dependency2, dependency3)
    /**
     * Pins kind 4: state holds the EvmeRia, dependency the selected SearchResult, dependency2 the
     * checkout and dependency3 the my-list book.
     */
    constructor(navController: NavController, handler: EvmeRiaViewModel, callback: BookActionHandler, dependency: MutableState<*>, state: MutableState<*>, dependency2: MutableState<*>, dependency3: MutableState<*>) : this(4, state, navController, handler, callback, dependency, dependency2, dependency3)
    constructor(source: ObservableStateWrapper, handler: Any?, callback: Any?, state: MutableState<*>, dependency: Any?, dependency2: Any?, dependency3: Any?, kind: Int) : this(kind, state, source, handler, callback, dependency, dependency2, dependency3)
    /**
     * Pins kind 0: the items go to source and the collapse continuation to handler; scope, collect
     * state and dispatcher fill dependency to dependency3, the order the card takes them.
     */
    constructor(items: PagingItems<Reservation>, collapse: CollapseToStartContinuation, callback: Function1<Any?, Unit>, scope: CoroutineScope, collect: CollectState, dispatch: DispatchingFunction2, state: MutableState<*>) : this(0, state, items, collapse, callback, scope, collect, dispatch)
    /**
     * For kind 0 arg1 is the item index and arg3 the changed bits; for the last branch arg1 is the
     * NavBackStackEntry; scope is passed only to kinds 2 and 3.
     */
    override fun invoke(scope: Any?, `arg1`: Any?, `arg2`: Any?, `arg3`: Any?) {
        when (kind) {
            0 -> {
                val index = (arg1 as Number).toInt()
                val composer = arg2 as Composer
                val changed = (arg3 as Number).toInt()
                // Skip the item when its index has not changed since the last composition
                val dirty = if ((changed and 0x70) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
                // Skipping needs exactly 16 and 128 among the bits of 0x2d1: changed 128 with an
                // unchanged index gives 144 and skips, a new index gives 160, masked to 128, and
                // composes; changed 0 gives 16 and always composes.
                if ((dirty and 0x2d1) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A null item from getItem draws nothing for this index.
                    val reservation = (source as PagingItems<*>).getItem(index) as Reservation?
                    if (reservation != null) {
                        BookScreens.showReservationCard(
                            reservation, 
                            handler as CollapseToStartContinuation, 
                            callback as Function1<Any?, Unit>, 
                            false, 
                            null, 
                            dependency as CoroutineScope, 
                            dependency2 as CollectState, 
                            dependency3 as DispatchingFunction2, 
                            state, 
                            composer, 
                            19136520, 
                            24
                        )
                    }
                }
            }
            4 -> {
                val composer = arg2 as Composer
                composer.startReplaceGroup(-1342742881)
                // The result is computed once per group: on first composition the slot holds
                // SlotMarkers.empty, so the selection's result is stored; later compositions reuse
                // it even if the selection state changes.
                var remembered = composer.rememberedValue()
                if (remembered === SlotMarkers.empty) {
                    val selection = (dependency as MutableState<*>).getValue() as SearchResult?
                    remembered = selection?.result
                    composer.updateRememberedValue(remembered)
                }
                val searchResult = remembered as EvmeRiaSearchResult?
                composer.endReplaceableGroup()
                val navController = source as NavController
                // With neither an EvmeRia nor a remembered result, navigateUp is called, yet the
                // screen is still composed in this pass.
                if (state.getValue() as EvmeRia? == null && searchResult == null) {
                    navController.navigateUp()
                }
                val vm = handler as EvmeRiaViewModel
                // The effect gets the constant key true and a CheckoutEffect for the view model.
                ComposerUpdater.launchEffect(
                    composer, 
                    true, 
                    CheckoutEffect(vm, null)
                )
                val bookActionHandler = callback as BookActionHandler
                // The EvmeRia, checkout and my-list book are read from their states during
                // composition, so a change to any of them recomposes this branch.
                EvmeRiaScreens.EvmeRiaScreen(
                    searchResult, 
                    state.getValue() as EvmeRia?, 
                    DispatchLambda(vm, navController, bookActionHandler, 1), 
                    vm::getCoverUrl, 
                    vm::createCheckout, 
                    bookActionHandler, 
                    (dependency2 as MutableState<*>).getValue() as EvmeRiaCheckout?, 
                    vm::toggleCheckoutActive, 
                    vm::createManualCheckout, 
                    vm::setMyListBook, 
                    (dependency3 as MutableState<*>).getValue() as MyListBook?, 
                    composer, 
                    18874440, 
                    8
                )
            }
            // The settings basic and login-information bodies are ScreenContentLambda2's; both kinds
            // keep the same field slots there.
            2, 3 -> ScreenContentLambda2(
                source as ObservableStateWrapper, handler, callback, state, dependency, dependency2, dependency3, kind
            ).invoke(scope, arg1, arg2, arg3)
            else -> {
                val entry = arg1 as NavBackStackEntry
                val composer = arg2 as Composer
                // Missing arguments or orgId leave the organization null; otherwise the first
                // Organization whose id equals orgId is used, and no match also gives null.
                val orgId = entry.arguments?.getString("orgId")
                val organization = if (orgId != null) {
                    val organizations = state.getValue() as List<*>
                    var found: Any? = null
                    for (element in organizations) {
                        if ((element as Organization).getId() == orgId) {
                            found = element
                            break
                        }
                    }
                    found as Organization?
                } else {
                    null
                }
                // ErrorMessage, reading the wrapper in source, is composed before the group
                // selection.
                LibraryScreens.ErrorMessage(source as ObservableStateWrapper, composer, 0)
                val repository = handler as GroupRepository
                val screenModel = dependency as GroupScreenModel
                val navController = dependency2 as NavController
                // Group and code creation go in as references to the repository's methods;
                // GroupActionLambda kind 25 and DispatchLambda kind 13 capture the screen model
                // and nav controller.
                GroupScreens.showGroupSelection(
                    GroupActionLambda(25, screenModel, navController), 
                    organization, 
                    callback as ModalBottomSheetState, 
                    repository::createGroup, 
                    repository::createCode, 
                    DispatchLambda(screenModel, navController, dependency3 as CallbackDispatcher, 13), 
                    composer, 
                    576, 
                    0
                )
            }
        }
    }
}
