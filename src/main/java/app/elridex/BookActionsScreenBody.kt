/*
 * Builds the book page's host screen inside one Compose restart group. It turns the view model's
 * subjects into remembered states and derives two more states from the book and the loading flag.
 * It keeps a toggle holder and a completion listener fixed for the life of the composition, and
 * starts one effect that hands the nav controller and that listener on. All of these, with the
 * callbacks it received, go into the content lambda drawn in a surface. The group's restart scope
 * re-runs the whole function with the same arguments, so the remember slots must be read in the
 * same order on every pass.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.elridex

import android.content.Context
import elridex.ElriDexActionLambda
import elridex.ElriDexFragmentAccessor
import elridex.ElriDexFragmentReference
import elridex.ElriDexViewModel
import app.common.LayoutInfo
import app.common.StateActions
import app.catalog.ActionDispatcher
import app.downloads.DownloadInfo
import app.downloads.getSettingsFlow
import app.effects.EffectLambda
import groups.GroupHelpers
import composable.ComposableLambdas
import app.main.BookStateLambda
import app.main.NavDestinationListener
import app.navigation.RouteListener
import app.navigation.RouteNavigator
import app.profile.BookActionHandler
import app.restart.ScreenRestartLambda
import runtime.ComposerMarkers
import androidx.compose.runtime.Composer as GroupComposer
import androidx.compose.runtime.State
import app.runtime.RuntimeFunctions
import kotlinx.coroutines.CoroutineScope as ScopeHolder
import app.runtime.Sentinel
import app.compose.StateHolder
import app.rx.BookSyncLoader
import app.scroll.ScrollHolder
import app.support.GroupListUtils
import app.ui.components.BookFlagLambda
import app.ui.loans.DispatchingFunction2
import app.ui.components.SearchStateActions
import app.ui.shared.UiComposables
import app.ui.surface.SurfaceComposables
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.LoanResponseType
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.Profile
import com.dorbelia.core.models.RequestLoanResponse
import com.dorbelia.core.models.Reservation
import com.google.android.gms.internal.mlkit_vision_barcode.b_2
import java.util.Objects
import app.login2.BookScreenLambda


/**
 * The book page's compiled host screen, moved out of BookLoanScreens (first commit): it reads the
 * page's view-model streams and draws its content lambda BookActionsContent (31 captures, the
 * arguments of BookDetailScreen) in a surface. That content lambda, its restart lambda and most of the
 * streams it reads stand nowhere, so this file stays out of the build; the written route
 * about_book/ElriDexRoute.kt hosts BookDetailScreen in its place.
 */
public object BookActionsScreenBody {
         /**
          * changed and changed1 are not read here; they only travel on to the restart lambda so
          * that a restart sees the same change masks. onAction reaches the content only through
          * the completion listener built below.
          */
         public fun BookActionsScreen(viewModel: ElriDexViewModel, onBack: BookActionHandler, onShow: ElriDexFragmentAccessor, t: DispatchingFunction2, onSearch: BookActionHandler, onSelect: BookActionHandler, onAction: ElriDexActionLambda, onEdit: BookActionHandler, onDelete: BookActionHandler, kind: ActionDispatcher, reference: ElriDexFragmentReference, composer: GroupComposer, changed: Int, changed1: Int) {
         composer.startRestartGroup(331832253)
         // The nav controller is created with no extra navigators and is shared by the content
         // lambda and the one-time effect.
         val navHostController = SearchStateActions.rememberNavController(arrayOf<RouteNavigator>(), composer)
    val bookSubject = viewModel.bookSubject
    var type: LoanResponseType? = null
    // Book and availability start as null until their subjects emit, so every reader below must
    // allow null.
    val bookState = BookSyncLoader.rememberState(bookSubject, null, composer)
    val loanState = BookSyncLoader.rememberState(viewModel.downloadSubject, null, composer)
    val statusState = viewModel.loanState
    val loanStateHolder = viewModel.detailsState
    val bookFlag = viewModel.loadingSubject
    val bookFlagState = BookSyncLoader.rememberState(bookFlag, GroupListUtils.initialValue(bookFlag), composer)
    val flagValue = bookFlagState.value
    val bookValue = bookState.value
    composer.startReplaceableGroup(1130261265)
    // Both changed calls run on every pass because `or` does not short-circuit; with `||`, a true
    // first result would skip recording the book value and shift the slots the composer compares
    // next time.
    val inputsChanged = composer.changed(flagValue) or composer.changed(bookValue)
    var sameFlagSlot = composer.rememberedValue()
    val empty = ComposerMarkers.empty
    // The derived flag is rebuilt when either input changes, or on first composition while the
    // slot still holds the empty marker; otherwise the stored state is reused.
    if (inputsChanged || sameFlagSlot === empty) {
        sameFlagSlot = RuntimeFunctions.derivedOf(BookFlagLambda(bookFlagState, bookState, 4))
        composer.updateRememberedValue(sameFlagSlot)
    }
    val sameFlag = sameFlagSlot as State<Any?>
    composer.endReplaceableGroup()
    val falseState = BookSyncLoader.rememberState(viewModel.busySubject, false, composer)
    val noItems = emptyList<Any?>()
    val emptyList = BookSyncLoader.rememberState(viewModel.itemsSubject, noItems, composer)
    val profileState = BookSyncLoader.rememberState(viewModel.profileSubject, null, composer)
    composer.startReplaceableGroup(1130279750)
    var toggleSlot = composer.rememberedValue()
    // The toggle holder is fetched from the view model only on the first composition; later passes
    // reuse that same holder even if viewModel is a different object.
    if (toggleSlot === empty) {
        toggleSlot = viewModel.toggleState
        composer.updateRememberedValue(toggleSlot)
    }
    val toggleState = toggleSlot as StateHolder
    composer.endReplaceableGroup()
    // The holder's first component must be a Boolean or this cast throws; the second is the
    // callback handed to the content as onToggle.
    val booleanValue = toggleState.component1() as Boolean
    val onToggle = toggleState.component2()
    val noEntries = emptyMap<String, Any?>()
    val mapState = BookSyncLoader.rememberState(viewModel.entriesSubject, noEntries, composer)
    val emptyLists = BookSyncLoader.rememberState(viewModel.booksSubject, noItems, composer)
    // A blank profile is built on every pass as the active-profile state's starting value, used
    // until that subject emits.
    val nonNullProfile = Profile.fromMap(noEntries, "")
    val profileState2 = BookSyncLoader.rememberState(viewModel.activeProfileSubject, nonNullProfile, composer)
    val loanFlowState = BookSyncLoader.rememberState(viewModel.loanSubject, null, composer)
    val bookValue2 = bookState.value
    composer.startReplaceableGroup(1130295542)
    val bookChanged = composer.changed(bookValue2)
    var navListenerSlot = composer.rememberedValue()
    // Same rule as the flag above: the nav-listener state is rebuilt only when the book value
    // changes, or on first composition.
    if (bookChanged || navListenerSlot === empty) {
        navListenerSlot = RuntimeFunctions.derivedOf(StateActions(22, bookState))
        composer.updateRememberedValue(navListenerSlot)
    }
    val navListener = navListenerSlot as State<Any?>
    var completionSlot = b_2.s(composer, false, 1130321067)
    // The completion listener is filled once around onAction and never rebuilt, so an onAction
    // passed on a later pass does not reach it.
    if (completionSlot === empty) {
        completionSlot = NavDestinationListener(onAction, 1)
        composer.updateRememberedValue(completionSlot)
    }
    val completionListener = completionSlot as RouteListener
    composer.endReplaceableGroup()
    // The download state's value must be a non-null DownloadInfo here, or this cast throws before
    // anything is drawn.
    val value = (statusState.value as DownloadInfo).payload
    val currentBook = bookState.value as Book?
    currentBook?.materialId
    val canLoanItem = loanState.value as CanLoanResponseItem?
    if (canLoanItem != null) {
        // type keeps its null start when no availability item has arrived.
        type = canLoanItem.canLoan
    }
    val canLoanItem2 = loanState.value as CanLoanResponseItem?
    canLoanItem2?.message
    bookFlagState.value
    val bookValue3 = bookState.value
    Objects.toString(value)
    Objects.toString(type)
    Objects.toString(bookValue3)
    // Keyed on Unit, the effect starts once when the screen enters the composition and is not
    // restarted by recomposition; it is cancelled when the screen leaves.
    RuntimeFunctions.launchedEffect(Unit, EffectLambda(navHostController, completionListener, 16), composer)
    // The content lambda receives the state holders, not their values, so it reads the current
    // values itself when it draws; onToggle and booleanValue come from the toggle holder above.
    SurfaceComposables.surface(false, ComposableLambdas.create(composer, -1351390266, BookActionsContent(profileState, profileState2, bookState, loanState, falseState, emptyList, loanFlowState, emptyLists, mapState, viewModel.statusFlow, statusState, loanStateHolder, viewModel.loanEvents, viewModel.reservationEvents, viewModel.listEvents, viewModel.errorEvents, sameFlag, navListener, t, kind, onBack, onSearch, onSelect, onEdit, onDelete, navHostController, reference, onShow, viewModel, onToggle, booleanValue)), composer, 48)
    val restartScope = composer.endRestartGroup()
    // endRestartGroup gives null when nothing read in the group can invalidate it; otherwise the
    // restart lambda recalls the screen with the same arguments and change masks.
    if (restartScope != null) {
        restartScope.block = ScreenRestartLambda(viewModel, onBack, onShow, t, onSearch, onSelect, onAction, onEdit, onDelete, kind, reference, changed, changed1, 1)
    }
}
}
