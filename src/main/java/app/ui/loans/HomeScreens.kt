/*
 * Draws two home-screen composables directly against the Compose Composer API. OfflineMessage lays
 * out a full-width row that holds an outlined retry button wired to onRetry. HomeContent picks the
 * anonymous home or the loans home from profile.isAnonymous and forwards its arguments. Both open
 * a restart group first and, after endRestartGroup, hand the returned scope a lambda that carries
 * their own arguments, so the runtime can call them again. The change state of every parameter
 * travels in packed Int flag words, and each method remaps those words to the slot positions of
 * the callee it calls.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.loans

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.State
import anonymous.AnonymousHome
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
import design.AppTheme
import app.elridex.ActionFunctionRef
import elridex.ElriDexFragmentReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import composable.ComposableLambdas
import material.ColorSchemes
import measure.Materializers
import navhost.NavControllers
import androidx.navigation.Navigator
import node.NodeSetters
import app.projects.GroupListState
import androidx.compose.foundation.layout.Arrangement
import app.layout.RowPolicies
import androidx.compose.runtime.Composer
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
import com.dorbelia.library.R
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.Reservation

/** The home screen's composables, as their callers name them (HomeScreens.X); its tap handling (startDownloadCheck, onMaterialClick) is in MaterialClickHandler.kt. */
object HomeScreens {

/**
 * Skips itself when onRetry is unchanged and the composer is skipping. Otherwise it emits a layout
 * node with a row measure policy and the button inside it, then registers ComposeContentLambda for
 * later restarts.
 */
fun OfflineMessage(onRetry: Function0<*>, composer: Composer, changed: Int) {
    composer.startRestartGroup(-806975336)
    val dirty: Int
    // When the caller left onRetry's bits (mask 0xe) at zero, its state is found here: 4 if
    // composer.changedInstance reports a different instance, 2 if not, or-ed with the incoming
    // flags.
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.changedInstance(onRetry)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // Masking with 0xb keeps bit 0 and onRetry's two lowest bits, so the test passes only for
    // exactly 2. For example, dirty 2 skips, while dirty 4 or 3 draws again.
    if ((dirty and 0xb) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val modifier = ModifierCompanion.INSTANCE
        val fullWidth = modifier.fillMaxWidth(1.0f)
        val spacing = Theme.spacing
        val rowModifier = fullWidth.padding(bottom = spacing.medium)
        val arrangement = Arrangement.rowHorizontal
        composer.startReplaceableGroup(693286680)
        val measurePolicy = RowPolicies.rowMeasurePolicy(arrangement, Alignment.top, composer)
        composer.startReplaceableGroup(-1323940314)
        val keyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val factory = NodeSetters.nodeFactory
        val materializer = Materializers.materializerOf(rowModifier)
        composer.startReusableNode()
        // On first composition a new node comes from NodeSetters.nodeFactory; on later passes the
        // existing node is kept and only the setters below refresh it.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Runtime.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
        Runtime.set(composer, localMap, NodeSetters.setCompositionLocalMap)
        val setKeyHash = NodeSetters.setCompositeKeyHash
        // The compound key hash is remembered in the slot table and written to the node only when
        // inserting or when it differs from the stored value.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            composer.updateRememberedValue(keyHash)
            composer.apply(keyHash, setKeyHash)
        }
        (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        val buttonModifier = modifier.padding(top = spacing.medium)
        val text = Components.stringResource(R.string.retry_label, composer)
        val color = composer.consume(ColorSchemes.localColorScheme).primary
        // onRetry's bits 1–3 in dirty, shifted left 24 and masked with 0xe000000, land in bits
        // 25–27. That is the slot of AppButton's ninth argument, which is where onRetry is passed.
        Components.AppButton(text, buttonModifier, ButtonStyle.Outlined, color, null, false, null, null, onRetry, false, false, null, null, null, false,
                false, false, null, composer, ((dirty shl 24) and 0xe000000) or 0x30, 0, 261744)
        // This branch has no other end call for the three replaceable groups and the reusable node
        // it started, so this call must stay last in the branch, after the button.
        GroupHelpers.endGroups(composer, false, true, false, false)
    }
    // A returned scope gets ComposeContentLambda built from onRetry and the caller's changed word,
    // not dirty, so a restart begins from the caller's flags rather than the locally derived ones.
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ComposeContentLambda(onRetry, changed, 0))
    }
}

/**
 * The body is chosen from profile.isAnonymous. Anonymous profiles get
 * AnonymousHome.AnonymousContent, which receives only onSignIn, anonymousRoute and header. Any
 * other profile gets Components.LoansHome with every argument except anonymousRoute. The three
 * changed words hold three flag bits per parameter, ten parameters per word, in declaration order.
 */
fun HomeContent(
    header: ComposableLambda,
    readingNow: List<*>,
    reservations: List<*>,
    myList: List<*>,
    onOpen: Function1<*, *>,
    onRemove: Function<*>,
    onRetry: (Any?) -> Any?,
    onDismiss: (ICheckoutBook) -> Any?,
    materialDownloadState: State<*>,
    loanProgressState: State<*>,
    onOpenDetails: ActionFunctionRef,
    onShowReadingNow: () -> Any?,
    onShowReservations: () -> Any?,
    onShowMyList: () -> Any?,
    onOpenSecondary: Function1<*, *>,
    onReserve: CheckoutResultHandler,
    onCancelReservation: CheckoutResultHandler,
    onSelect: suspend (Reservation, CanLoanResponseItem?) -> Any?,
    onTabChange: suspend (String) -> Any?,
    showOfflinePopupState: MutableState<*>,
    popupVisible: MutableState<*>,
    popup: GroupListState,
    onLogin: () -> Any?,
    isOffline: Boolean,
    onSignIn: () -> Any?,
    onRefresh: () -> Any?,
    profile: BaseProfile,
    anonymousRoute: () -> Any?,
    loggedInRoute: () -> Any?,
    popupType: MutableState<*>,
    composer: Composer,
    changed: Int,
    changed1: Int,
    changed2: Int
) {
    composer.startRestartGroup(281935119)
    // Each branch has its own replaceable group key, so switching between anonymous and signed-in
    // content replaces that subtree instead of reusing it.
    if (profile.isAnonymous) {
        composer.startReplaceableGroup(1826505312)
        // onSignIn is parameter 4 of changed2, in bits 13–15; shifting right 12 and masking with
        // 0xe moves them to bits 1–3, AnonymousContent's first slot. anonymousRoute (bits 22–24)
        // shifted right 18 lands in 0x70. header (bits 1–3 of changed) shifted left 6 lands in
        // 0x380.
        AnonymousHome.AnonymousContent(onSignIn, anonymousRoute, header, composer,
                ((changed2 shr 12) and 0xe) or ((changed2 shr 18) and 0x70) or ((changed shl 6) and 0x380))
        composer.endReplaceableGroup()
    } else {
        composer.startReplaceableGroup(1826702875)
        // LoansHome takes no anonymousRoute, so loggedInRoute and popupType sit one slot lower
        // there. After the right shift by 3, loggedInRoute's bits 25–27 in changed2 become 22–24
        // (0x1c00000), and popupType's bits 28–30 become 25–27 (0xe000000).
        val shifted = changed2 shr 3
        // Most slots are copied in place. Some are not copied and get fixed constants or-ed in
        // instead: readingNow, reservations and myList in changed, onSelect and onTabChange in
        // changed1, and profile in changed2. The argument after popupType is passed as null.
        Components.LoansHome(header, readingNow, reservations, myList, onOpen, onRemove, onRetry, onDismiss, materialDownloadState, loanProgressState,
                onOpenDetails, onShowReadingNow, onShowReservations, onShowMyList, onOpenSecondary, onReserve, onCancelReservation, onSelect, onTabChange,
                showOfflinePopupState, popupVisible, popup, onLogin, isOffline, onSignIn, onRefresh, profile,
                loggedInRoute, popupType, null, composer,
                (changed and 0xe) or 0x1240 or (changed and 0xe000) or (changed and 0x70000) or (changed and 0x380000)
                        or (changed and 0x1c00000) or (changed and 0xe000000) or (changed and 0x70000000),
                (changed1 and 0xe) or 0x9000000 or (changed1 and 0x70) or (changed1 and 0x380) or (changed1 and 0x1c00)
                        or (changed1 and 0xe000) or (changed1 and 0x70000) or (changed1 and 0x380000) or (changed1 and 0x70000000),
                (changed2 and 0xe) or 0x200000 or (changed2 and 0x70) or (changed2 and 0x380) or (changed2 and 0x1c00)
                        or (changed2 and 0xe000) or (changed2 and 0x70000) or (shifted and 0x1c00000) or (shifted and 0xe000000))
        composer.endReplaceableGroup()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The restart lambda gets every argument plus the three original flag words. Four state
        // arguments are cast to MutableState<Any?> and both routes to ElriDexFragmentReference, so
        // callers must pass objects of those types.
        scope.updateScope(ScreenContentLambda(header, readingNow, reservations, myList, onOpen, onRemove, onRetry, onDismiss, materialDownloadState as MutableState<Any?>,
                loanProgressState as MutableState<Any?>, onOpenDetails, onShowReadingNow, onShowReservations, onShowMyList, onOpenSecondary, onReserve,
                onCancelReservation, onSelect, onTabChange, showOfflinePopupState as MutableState<Any?>, popupVisible as MutableState<Any?>, popup, onLogin, isOffline,
                onSignIn, onRefresh, profile, anonymousRoute as ElriDexFragmentReference, loggedInRoute as ElriDexFragmentReference, popupType as MutableState<Any?>, changed, changed1, changed2))
    }
}
}
