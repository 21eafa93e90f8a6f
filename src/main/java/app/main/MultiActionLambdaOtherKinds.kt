/*
 * Bundles several unrelated actions into one no-argument callable: caseIndex picks the body invoke
 * runs, and three untyped receiver slots carry the values that body captured. Each constructor
 * fixes a case index and fills the slots. Each branch casts the slots back to its own types, so a
 * slot holding another type fails with ClassCastException only when invoke runs. An index with no
 * branch throws IllegalArgumentException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.main

import android.speech.tts.Voice
import android.util.Log
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.foundation.pager.PagerLayoutIntervalContent
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.InnerNodeCoordinator
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LayoutNodeLayoutDelegate
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.util.fastForEach
import androidx.credentials.CredentialManagerCallback
import app.audio.AudioLoanViewModel
import app.audio.AudioPlayerLauncher
import app.audioplayer.AudioPlayerCoroutine
import app.bridge.BridgeTaskRunner
import app.checkout.confirm.CheckoutStep
import app.comparators.MapSortComparator
import app.groups.LoadingState
import app.groups.RetryLoadCoroutineState
import app.elridex.LoanCallbackAction
import avatar.ReadingTracker
import locator.SimpleLocatorData
import app.reader.ui.ActionRunner
import app.reader.ui.ReaderDimensions
import app.reader.ui.SuspendingActionRunner
import app.checkout.ui2.SuspendResumeTask
import app.ordering.SortComparator
import app.stats.CompareUtil
import app.tts.TtsEngineHolder
import app.tts.VoiceChangeCoroutine
import app.ui.components.LoginStep
import app.ui2.MultiActionLambda as ActionLambda
import app.webview.NativeBridge
import com.dorbelia.core.models.AudioBookProgress
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.BookmarkColor
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.EbookProgress
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.GroupStats
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.OpenedBookData
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.RtdbGroupStatsPerson
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.NativeEnvelopeType
import com.telnetro.readingsystem.base.SearchResultItem
import com.google.firebase.firestore.SetOptions
import java.util.concurrent.Executor
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The kinds of the R8-merged MultiActionLambda that no code of the program constructs as
 * app.main.MultiActionLambda: Compose UI and foundation internals (layout-node placement, bring-into-view)
 * and app bodies whose classes stand nowhere in the tree yet (checkout step, audio player, TTS voice,
 * reader actions, retry and sort states). Split off so that the kinds the program calls build; this
 * file stays out of the build. Same slots and case indices as MultiActionLambda.
 */
class MultiActionLambdaOtherKinds : Lambda<Any?>, () -> Any? {

    /**
     * Set once by the constructor and never reassigned, so an instance always runs the same
     * branch.
     */
    @JvmField val caseIndex: Int
    /**
     * Slot roles differ per case: in case 19 receiverA holds the child's coordinates, while in
     * case 4 it holds the dismiss callback.
     */
    @JvmField val receiverA: Any?
    @JvmField val receiverB: Any?
    @JvmField val receiverC: Any?

    constructor(node: BringIntoViewResponderNode, childCoordinates: LayoutCoordinates, boundsProvider: () -> Rect?) : super(0) {
        // Bring-into-view case: node in receiverB, coordinates in receiverA and the bounds
        // provider in receiverC, the slots that branch reads.
        this.caseIndex = 19
        this.receiverB = node
        this.receiverA = childCoordinates
        this.receiverC = boundsProvider
    }

    /**
     * Checkout case: onProceed in receiverB, onDismiss in receiverA and the step state in
     * receiverC.
     */
    constructor(onProceed: () -> Unit, onDismiss: (CheckoutStep?) -> Unit, stepState: androidx.compose.runtime.MutableState<CheckoutStep>) : super(0) {
        this.caseIndex = 4
        this.receiverB = onProceed
        this.receiverA = onDismiss
        this.receiverC = stepState
    }

    /**
     * Returns Unit for the action cases, a Rect or null for case 19 and a sorted person list for
     * case 26.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            // The state is set to Later before onProceed runs, so the proceed callback already
            // sees Later; dismissal then gets null rather than a step.
            4 -> {
                val step = (receiverC as androidx.compose.runtime.MutableState<CheckoutStep>)
                val onDismiss = (receiverA as (CheckoutStep?) -> Unit)
                val onProceed = (receiverB as () -> Unit)
                step.value = CheckoutStep.Later
                onProceed()
                onDismiss.invoke(null)
                Unit
            }
            5 -> {
                // One placement pass of a layout node's children (pass delegate in receiverB,
                // layout delegate in receiverC, inner coordinator in receiverA), followed by
                // reconciling what changed; the steps depend on their order.
                val passDelegate = (receiverB as LayoutNodeLayoutDelegate.MeasurePassDelegate)
                val layoutDelegate = (receiverC as LayoutNodeLayoutDelegate)
                val ownerDelegate = passDelegate.layoutDelegate
                // Counting restarts at 0, and each child's order is first set to Int.MAX_VALUE, so
                // a child left unplaced by this pass still holds that value afterwards.
                ownerDelegate.nextChildPlaceOrder = 0
                ownerDelegate.layoutNode._children.forEach { child ->
                    val childDelegate = child.layoutDelegate.measurePassDelegate!!
                    childDelegate.previousPlaceOrder = childDelegate.placeOrder
                    childDelegate.placeOrder = Int.MAX_VALUE
                    if (childDelegate.measuredByParent == LayoutNode.UsageByParent.InLayoutBlock) {
                        childDelegate.measuredByParent = LayoutNode.UsageByParent.NotUsed
                    }
                }
                ownerDelegate.layoutNode._children.forEach { child ->
                    child.layoutDelegate.measurePassDelegate!!.alignmentLines.usedDuringParentLayout = false
                }
                val lookaheadDelegate = passDelegate.innerCoordinator.lookaheadDelegate
                // With a lookahead delegate, the children's lookahead delegates take its
                // isPlacingForAlignment flag only while placeChildren runs and are set back to
                // false right after.
                if (lookaheadDelegate != null) {
                    val isPlacingForAlignment = lookaheadDelegate.isPlacingForAlignment
                    layoutDelegate.layoutNode.children.fastForEach { child ->
                        child.nodes.outerCoordinator.lookaheadDelegate?.isPlacingForAlignment = isPlacingForAlignment
                    }
                }
                (receiverA as InnerNodeCoordinator).measureResult.placeChildren()
                if (passDelegate.innerCoordinator.lookaheadDelegate != null) {
                    layoutDelegate.layoutNode.children.fastForEach { child ->
                        child.nodes.outerCoordinator.lookaheadDelegate?.isPlacingForAlignment = false
                    }
                }
                val layoutNode = ownerDelegate.layoutNode
                layoutNode._children.forEach { child ->
                    val childDelegate = child.layoutDelegate.measurePassDelegate!!
                    // A changed order makes the z-sorted child list and the layer stale; for
                    // example, previous order 2 and new order 0 invalidate both.
                    if (childDelegate.previousPlaceOrder != childDelegate.placeOrder) {
                        layoutNode.onZSortedChildrenInvalidated()
                        layoutNode.invalidateLayer()
                        // Still at Int.MAX_VALUE means the child was not placed in this pass, so
                        // its whole subtree is marked not placed.
                        if (childDelegate.placeOrder == Int.MAX_VALUE) {
                            childDelegate.markSubtreeAsNotPlaced()
                        }
                    }
                }
                layoutNode._children.forEach { child ->
                    val alignmentLines = child.layoutDelegate.measurePassDelegate!!.alignmentLines
                    alignmentLines.previousUsedDuringParentLayout = alignmentLines.usedDuringParentLayout
                }
                Unit
            }
            6 -> {
                // Launches the player coroutine in the captured scope and returns at once; the
                // callback goes to that coroutine and is not called here.
                val playerLauncher = (receiverA as AudioPlayerLauncher)
                val callback = (receiverC as () -> Unit)
                (receiverB as CoroutineScope).launch(block = AudioPlayerCoroutine(playerLauncher, callback, null))
                Unit
            }
            7 -> {
                val showCountdown = (receiverC as androidx.compose.runtime.MutableState<Boolean>)
                val vm = (receiverB as AudioLoanViewModel)
                val openPlayer = (receiverA as () -> Any?)
                // The countdown is hidden and playerRequested is set before openPlayer runs, so
                // the view model already holds the request.
                showCountdown.value = false
                vm.playerRequested.value = true
                openPlayer.invoke()
                Unit
            }
            11 -> {
                val runner = (receiverA as ActionRunner)
                val callback = (receiverC as SimpleLocatorData)
                val tracker = (receiverB as CoroutineScope)
                // Launched in the scope from receiverB; invoke does not wait for the runner to
                // finish.
                val suspendRunner = SuspendingActionRunner(runner, callback, null)
                tracker.launch(block = suspendRunner)
                Unit
            }
            12 -> {
                val selectedItem = (receiverC as androidx.compose.runtime.MutableState<SearchResultItem>)
                val bookHolder = (receiverB as SearchResultItem)
                val onClick = (receiverA as ActionLambda)
                // Selection is stored before the click callback, so state and callback agree on
                // the item.
                selectedItem.value = bookHolder
                onClick.invoke(bookHolder)
                Unit
            }
            14 -> {
                val holder = (receiverB as TtsEngineHolder)
                val voice = (receiverA as Voice)
                val selectedVoice = (receiverC as androidx.compose.runtime.MutableState<Voice?>)
                // The voice is stored and applied to the engine right away; the coroutine,
                // onVoiceChange and the selected state follow in that order.
                holder.currentVoice = voice
                holder.textToSpeech.setVoice(voice)
                MainScope().launch(block = VoiceChangeCoroutine(holder, voice, null))
                (holder.onVoiceChange as (Any?) -> Any?).invoke(holder)
                val defaultSize = ReaderDimensions.defaultSize
                selectedVoice.value = voice
                Unit
            }
            19 -> {
                val vector = (receiverA as LayoutCoordinates)
                val node = (receiverB as BringIntoViewResponderNode)
                val bounds = (receiverC as () -> Rect?)
                // The child's rect in the node's own coordinates; null means nothing to bring into
                // view, and the branch returns null.
                val p1 = node.localRectOf(vector, bounds)
                if (p1 != null) {
                    val coordinator = node.responder
                    // A zero viewport means the parents are not placed yet, so no destination can
                    // be computed.
                    if (coordinator.viewportSize == IntSize.Zero) throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    val size = coordinator.computeDestination(p1, coordinator.viewportSize)
                    // Shifts by the negative destination: for example, a rect with top 500 and a
                    // destination of (0, 300) comes back with top 200.
                    p1.translate(Offset(-size.x, -size.y))
                } else null
            }
            21 -> {
                val controller = (receiverB as NativeBridge)
                val payload = (receiverA as NativeBridgeMessage)
                val type = (receiverC as NativeBridgeChannelId)
                // The envelope takes the counter's current value and the counter then increments:
                // at 5 the envelope carries 5 and the counter becomes 6.
                controller.send(
                    NativeBridgeEnvelope(
                        controller.envelopeCounter++,
                        NativeEnvelopeType.NOTIFICATION,
                        payload,
                        type
                    )
                )
                Unit
            }
            26 -> {
                val stats = (receiverB as GroupStats?)
                // Without stats the list is empty, so every mode returns an empty list.
                val data = stats?.persons ?: emptyList<RtdbGroupStatsPerson>()
                val currentMode = (receiverA as androidx.compose.runtime.MutableState<RetryLoadCoroutineState>).value
                // The ordinal picks the sort: 0 and 3 use fixed comparators, 1 uses the map in
                // receiverC, and 2 uses a rank map computed below.
                when (currentMode.ordinal) {
                    0 -> data.sortedWith(SortComparator(23))
                    1 -> {
                        val persons = (receiverC as Map<*, *>)
                        data.sortedWith(MapSortComparator(persons, 3))
                    }
                    2 -> {
                        var ranked: List<Pair<Int?, RtdbGroupStatsPerson>> = ArrayList()
                        for (person in data) {
                            val booksOpened = stats?.openedBooks ?: emptyList()
                            ranked = ranked + Pair(CompareUtil.openedBooksValue(person.uid, booksOpened), person)
                        }
                        // Position of each person after both sort passes
                        val result = ranked.sortedWith(SortComparator(24))
                            .sortedWith(SortComparator(25))
                            .withIndex()
                            .associate { it.value.second to it.index }
                        // sortedWith is stable, so in the two passes people tied under the second
                        // comparator keep the first pass's order; for example, passes ending B, A,
                        // C give B to 0, A to 1 and C to 2.
                        data.sortedWith(MapSortComparator(result, 2))
                    }
                    3 -> data.sortedWith(SortComparator(26))
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> throw IllegalArgumentException("kind $caseIndex is in MultiActionLambda")
        }
    }
}
