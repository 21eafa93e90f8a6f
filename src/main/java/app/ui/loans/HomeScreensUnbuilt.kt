/*
 * Builds the signed-in home screen and hands it to the app theme. It creates a nav controller,
 * turns the view model's flows into Compose state, and remembers a coroutine scope tied to this
 * composition. It also remembers two mutable states: the offline-popup flag and the popup type. An
 * effect keyed on connectivity runs next, then HomeNavContent renders inside AppTheme with all of
 * these. Remembered slots are read by position, so the start and end group calls must stay paired
 * and in the same order on every composition. HomeScreenRestart lets the runtime call HomeScreen
 * again on its own.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.loans

import app.navigation.NavigationHost
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import anonymous.AnonymousHome
import books.StateValues
import app.ui.components.ButtonStyle
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.Profile
import components.Components
import com.google.firebase.crashlytics.FirebaseCrashlytics
import data.ShelfMapper
import design.AppTheme
import app.elridex.ActionFunctionRef
import flowstate.FlowState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import composable.ComposableLambdas
import androidx.compose.material3.ColorScheme
import material.ColorSchemes
import measure.Materializers
import navhost.NavControllers
import androidx.navigation.Navigator
import node.NodeSetters
import androidx.compose.foundation.layout.Arrangement
import app.layout.RowPolicies
import runtime.ComposerMarkers
import androidx.compose.runtime.MutableState
import runtime.Runtime
import runtime.RuntimeToken
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.SkippableUpdater
import groups.GroupHelpers
import theme.Theme
import androidx.compose.ui.Alignment
import app.modifier.ModifierCompanion
import app.home.LoanViewModel
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// HomeScreens.HomeScreen, the whole home screen (its own nav controller and graph in the app theme: HomeNavContent), and
// its restart lambda; its caller is the home fragment's content (app/home/compose/HomeScreenLambda.kt).

fun HomeScreens.HomeScreen(
    viewModel: LoanViewModel,
    onCheckoutReady: (ICheckoutBook) -> Any?,
    onOpen: ActionFunctionRef,
    onRemove: NavigationHost,
    onRetry: () -> Any?,
    onNavigate: () -> Any?,
    onBack: () -> Any?,
    startRoute: String,
    composer: Composer,
    changed: Int
) {
    // Opens the restart group that endRestartGroup closes at the end; together they let this
    // function recompose without its caller.
    composer.startRestartGroup(1819783598)
    val navController = NavControllers.rememberNavController(arrayOf<Navigator<*>>(), composer)
    val noItems: List<Nothing> = emptyList()
    // Loans and reservations share the empty noItems list as their start value, so the screen can
    // draw before either flow emits.
    val loansState = FlowState.collectAsState(viewModel.loans, noItems, composer)
    val reservationsState = FlowState.collectAsState(viewModel.loanFlow, noItems, composer)
    composer.startReplaceableGroup(773894976)
    composer.startReplaceableGroup(-492369756)
    // The slot holds the empty marker only on the first composition; later passes get back the
    // holder stored there.
    val rememberedScope = composer.rememberedValue()
    val emptyMarker = ComposerMarkers.EMPTY
    val scopeHolder = if (rememberedScope === emptyMarker)
        // A new composition-scoped coroutine scope is built only on that first pass.
        GroupHelpers.rememberScopeCanceller(Runtime.createCompositionCoroutineScope(composer), composer)
    else
        rememberedScope
    composer.endReplaceableGroup()
    // The nav content launches its work through this scope, so that work is tied to this
    // composition rather than to a longer-lived owner.
    val coroutineScope = (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
    composer.endReplaceableGroup()
    val shelves = viewModel.library.repositories.shelves
    // Each change from the shelf store is mapped through ShelfMapper, and the list is empty until
    // the first change arrives.
    val shelvesState = FlowState.collectAsState(shelves.store.changes.map(ShelfMapper(shelves)), noItems, composer)
    // Until viewModel.profile emits, profileState holds the profile that Profile.fromMap builds
    // from an empty map.
    val emptyProfile = Profile.fromMap(emptyMap(), "")
    val profileState = FlowState.collectAsState(viewModel.profile, emptyProfile, composer)
    val connectivity = viewModel.connectivity
    val connectivityState = FlowState.collectAsState(connectivity, StateValues.valueOf(connectivity), composer)
    val loadingState = FlowState.collectAsState(viewModel.loading, false, composer)
    val libraryFlow = viewModel.libraryState
    val libraryState = FlowState.collectAsState(libraryFlow, StateValues.valueOf(libraryFlow), composer)
    FlowState.collectAsState(viewModel.lastSyncTime, 0L, composer)
    composer.startReplaceableGroup(36297408)
    var showOfflineValue = composer.rememberedValue()
    val structural = RuntimeToken.structural
    // Same remember pattern as the scope: the flag is created once, false at first, with the
    // structural policy, so writing an equal value does not recompose.
    if (showOfflineValue === emptyMarker) {
        showOfflineValue = Runtime.mutableStateOf(false, structural)
        composer.updateRememberedValue(showOfflineValue)
    }
    val showOfflinePopup = showOfflineValue as MutableState<Boolean>
    composer.endReplaceableGroup()
    composer.startReplaceableGroup(36299568)
    var popupTypeValue = composer.rememberedValue()
    if (popupTypeValue === emptyMarker) {
        // The popup type starts as ScreenState.Offline and survives recompositions in its own
        // keyed group.
        popupTypeValue = Runtime.mutableStateOf(ScreenState.Offline, structural)
        composer.updateRememberedValue(popupTypeValue)
    }
    val popupType = popupTypeValue as MutableState<ScreenState>
    composer.endReplaceableGroup()
    // Offline mode reads as enabled (true) until the flow emits.
    val offlineModeState = FlowState.collectAsState(viewModel.offlineModeEnabled, true, composer)
    // The effect below is keyed on this current value, so it restarts whenever the connectivity
    // value itself changes.
    val connectivityValue = connectivityState.value
    composer.startReplaceableGroup(36353108)
    // composer.changed compares the State object, not its value, so the effect block is rebuilt
    // only on first composition or when a different State instance arrives.
    val connectivityChanged = composer.changed(connectivityState)
    var effect = composer.rememberedValue()
    if (connectivityChanged || effect === emptyMarker) {
        effect = OfflinePopupEffect(showOfflinePopup, connectivityState, null)
        composer.updateRememberedValue(effect)
    }
    val effectBlock = effect as Function2<*, *, *>
    composer.endReplaceableGroup()
    // Re-runs whenever the connectivity value changes
    Runtime.launchedEffect(composer, connectivityValue, effectBlock)
    // The keyed composable lambda wraps HomeNavContent, which receives every state, callback and
    // the scope gathered above.
    AppTheme(false,
            ComposableLambdas.composableLambda(composer, -704327049,
            HomeNavContent(navController, startRoute, viewModel, onOpen, showOfflinePopup, connectivityState, onBack, onRetry, popupType, onRemove,
            onNavigate, profileState, offlineModeState, loansState, reservationsState, shelvesState, coroutineScope, onCheckoutReady, libraryState,
            loadingState, profileState)), composer, 48)
    // endRestartGroup returns null when nothing in the group needs a later restart; otherwise
    // HomeScreenRestart is attached to the returned scope.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(HomeScreenRestart(viewModel, onCheckoutReady, onOpen, onRemove, onRetry, onNavigate, onBack, startRoute, changed, 0))
    }
}

/** HomeScreen as HomeScreenLambda (the fragment's content) calls it. */
fun HomeScreens.homeScreen(
    viewModel: LoanViewModel,
    onCheckoutReady: (ICheckoutBook) -> Any?,
    onOpen: ActionFunctionRef,
    onRemove: NavigationHost,
    onRetry: () -> Any?,
    onNavigate: () -> Any?,
    onBack: () -> Any?,
    startRoute: String?,
    composer: Composer,
    changed: Int
) = HomeScreen(viewModel, onCheckoutReady, onOpen, onRemove, onRetry, onNavigate, onBack, startRoute ?: "home", composer, changed)

/**
 * Holds HomeScreen's arguments so a restart can repeat the call exactly.
 */
class HomeScreenRestart(
    private val viewModel: LoanViewModel,
    private val onCheckoutReady: (ICheckoutBook) -> Any?,
    private val onOpen: ActionFunctionRef,
    private val onRemove: NavigationHost,
    private val onRetry: () -> Any?,
    private val onNavigate: () -> Any?,
    private val onBack: () -> Any?,
    private val startRoute: String,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // OR-ing 1 into the changed flags marks the restarted call as forced; the incoming force
        // argument is not used.
        HomeScreens.HomeScreen(viewModel, onCheckoutReady, onOpen, onRemove, onRetry, onNavigate, onBack, startRoute, composer, updateChangedFlags(changed or 1))
    }
}
