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
import app.audio.AudioPlayerProvider
import app.audioplayer.AudioPlayerCoroutine
import app.bridge.BridgeTaskRunner
import app.checkout.confirm.CheckoutStep
import app.comparators.MapSortComparator
import app.groups.LoadingState
import app.groups.RetryLoadCoroutineState
import app.groupstats.RetryLoadCoroutine
import app.elridex.LoanCallbackAction
import avatar.ReadingTracker
import app.reader.actions.ActionRequest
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
 * One callable that dispatches on caseIndex to a fixed body; each body casts receiverA, receiverB
 * and receiverC back to the types its constructor stored, so a slot filled with the wrong type
 * fails with ClassCastException only when invoked.
 */
class MultiActionLambda : Lambda<Any?>, () -> Any? {

    @JvmField val caseIndex: Int
    @JvmField val receiverA: Any?
    @JvmField val receiverB: Any?
    @JvmField val receiverC: Any?

    constructor(keyboard: SoftwareKeyboardController?, scope: CoroutineScope, sheetState: BottomSheetScaffoldState) : super(0) {
        // Case 22 keeps the keyboard in receiverA and the sheet state in receiverC, the reverse of
        // case 16; the branch for each case reads the slots in its own order.
        this.caseIndex = 22
        this.receiverA = keyboard
        this.receiverB = scope
        this.receiverC = sheetState
    }

    constructor(keyboard: SoftwareKeyboardController?, scope: CoroutineScope, sheetState: ModalBottomSheetState) : super(0) {
        this.caseIndex = 16
        // Case 16 stores the keyboard in receiverC and the sheet state in receiverA; swapping
        // these breaks the casts in the branch for case 16.
        this.receiverC = keyboard
        this.receiverB = scope
        this.receiverA = sheetState
    }

    /**
     * General form: the first argument lands in receiverB and the second in receiverA, so callers
     * pass them in that order for every case index not covered by a typed constructor.
     */
    constructor(receiverB: Any?, receiverA: Any?, receiverC: Any?, caseIndex: Int) : super(0) {
        this.caseIndex = caseIndex
        this.receiverB = receiverB
        this.receiverA = receiverA
        this.receiverC = receiverC
    }

    constructor(node: BringIntoViewResponderNode, childCoordinates: LayoutCoordinates, boundsProvider: () -> Rect?) : super(0) {
        // Case 19 expects the node in receiverB, the child coordinates in receiverA and the bounds
        // provider in receiverC.
        this.caseIndex = 19
        this.receiverB = node
        this.receiverA = childCoordinates
        this.receiverC = boundsProvider
    }

    constructor(onProceed: () -> Unit, onDismiss: (CheckoutStep?) -> Unit, stepState: androidx.compose.runtime.MutableState<CheckoutStep>) : super(0) {
        // Case 4 expects onDismiss in receiverA, onProceed in receiverB and the step state in
        // receiverC.
        this.caseIndex = 4
        this.receiverB = onProceed
        this.receiverA = onDismiss
        this.receiverC = stepState
    }

    override fun invoke(): Any? {
        // Returned by case 25 when no progress value is found.
        val zeroFloat = 0.0f

        // Each branch returns either Unit or a computed value, so callers of a given case must
        // cast the result to what that branch yields.
        return when (caseIndex) {
            0 -> {
                val vm = (receiverA as ModalBottomSheetState)
                val scope = (receiverB as CoroutineScope)
                val callback = (receiverC as androidx.compose.runtime.State<Any?>)
                scope.launch(block = SetAddLibraryCardCoroutine(vm, callback, null))
                Unit
            }
            1 -> {
                val state = (receiverA as androidx.compose.runtime.MutableState<String?>)
                val onPlay = (receiverC as kotlin.jvm.functions.Function1<String, Unit>)
                val onStop = (receiverB as () -> Unit)
                val currentText = state.value
                // A null text skips playback, but onStop still runs in both paths.
                if (currentText != null) {
                    onPlay.invoke(currentText)
                }
                onStop.invoke()
                Unit
            }
            2 -> {
                val onSuccess = (receiverA as (ILoan, LoanCallbackAction) -> Unit)
                val loan = (receiverB as ILoan?)
                // With no loan neither callback fires.
                if (loan != null) {
                    onSuccess.invoke(loan, LoanCallbackAction(receiverC as (Any?) -> Any?, loan, 0))
                }
                Unit
            }
            3 -> {
                val user = (receiverC as androidx.compose.runtime.MutableState<BaseProfile>).value
                // Anonymous users always get the login step, before any card or group check; null
                // means no further step is needed.
                if (user.isAnonymous) LoginStep.Login
                else {
                    val latestStats = (receiverB as MyListBook?)
                    val latestGroupId = (receiverA as List<String>)
                    // A paper book or at least one group id skips the library card step.
                    if (latestStats?.type == BookType.EvmeRia || latestGroupId.isNotEmpty()) null
                    else LoginStep.AddLibraryCard
                }
            }
            4 -> {
                val step = (receiverC as androidx.compose.runtime.MutableState<CheckoutStep>)
                val onDismiss = (receiverA as (CheckoutStep?) -> Unit)
                val onProceed = (receiverB as () -> Unit)
                // The step is set to Later before either callback runs, so both see the updated
                // state.
                step.value = CheckoutStep.Later
                onProceed()
                // Null is passed so the dismiss callback receives no follow-up step.
                onDismiss.invoke(null)
                Unit
            }
            5 -> {
                val passDelegate = (receiverB as LayoutNodeLayoutDelegate.MeasurePassDelegate)
                val layoutDelegate = (receiverC as LayoutNodeLayoutDelegate)
                val ownerDelegate = passDelegate.layoutDelegate
                // Every child is first marked as unplaced (Int.MAX_VALUE) with its old order
                // saved, so placeChildren can assign fresh orders and the loop that follows can
                // find children that were not placed this pass.
                ownerDelegate.nextChildPlaceOrder = 0
                ownerDelegate.layoutNode._children.forEach { child ->
                    val childDelegate = child.layoutDelegate.measurePassDelegate!!
                    childDelegate.previousPlaceOrder = childDelegate.placeOrder
                    childDelegate.placeOrder = Int.MAX_VALUE
                    // InLayoutBlock measurement only holds for the layout block that made it, so
                    // it is reset before placement runs again.
                    if (childDelegate.measuredByParent == LayoutNode.UsageByParent.InLayoutBlock) {
                        childDelegate.measuredByParent = LayoutNode.UsageByParent.NotUsed
                    }
                }
                // Alignment line usage is cleared so only reads made during this placement count.
                ownerDelegate.layoutNode._children.forEach { child ->
                    child.layoutDelegate.measurePassDelegate!!.alignmentLines.usedDuringParentLayout = false
                }
                // The lookahead alignment flag is copied to the children only for the length of
                // placeChildren, then reset to false, so it does not leak into later passes.
                val lookaheadDelegate = passDelegate.innerCoordinator.lookaheadDelegate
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
                    // A child whose order moved from a real value back to Int.MAX_VALUE was placed
                    // last pass but not this one, so its subtree is marked as not placed.
                    if (childDelegate.previousPlaceOrder != childDelegate.placeOrder && childDelegate.placeOrder == Int.MAX_VALUE) {
                        childDelegate.markSubtreeAsNotPlaced()
                    }
                }
                // Keeps this pass's usage so the next pass can compare against it.
                layoutNode._children.forEach { child ->
                    val alignmentLines = child.layoutDelegate.measurePassDelegate!!.alignmentLines
                    alignmentLines.previousUsedDuringParentLayout = alignmentLines.usedDuringParentLayout
                }
                Unit
            }
            6 -> {
                val playerLauncher = (receiverA as AudioPlayerLauncher)
                val callback = (receiverC as () -> Unit)
                (receiverB as CoroutineScope).launch(block = AudioPlayerCoroutine(playerLauncher, callback, null))
                Unit
            }
            7 -> {
                val showCountdown = (receiverC as androidx.compose.runtime.MutableState<Boolean>)
                val vm = (receiverB as AudioLoanViewModel)
                val openPlayer = (receiverA as AudioPlayerProvider)
                // The countdown is hidden and the request flag set before the player opens, so
                // anything the player reads already sees them.
                showCountdown.value = false
                vm.playerRequested.value = true
                openPlayer.invoke()
                Unit
            }
            8 -> {
                val avatarState = (receiverA as androidx.compose.runtime.MutableState<Avatar>)
                val isActive = (receiverC as androidx.compose.runtime.State<Boolean>).value
                val tracker = (receiverB as ReadingTracker)
                val updatedAvatar = avatarState.value.setActive(isActive)
                val repository = tracker.avatarRepository
                // A merge write changes only the fields in the map and keeps the other fields of
                // the document.
                repository.firestore.document(repository.documentPath)
                    .set(Avatar.toMap(updatedAvatar), SetOptions.merge())
                Unit
            }
            9 -> {
                val intervalContent = (receiverB as androidx.compose.runtime.State<LazyListIntervalContent>).value
                val listState = (receiverA as LazyListState)
                // The key-to-index map covers only the range near the current scroll position, so
                // it is rebuilt each time this runs.
                val nearestRange = listState.scrollPosition.nearestRangeState.value
                val keyIndexMap = NearestRangeKeyIndexMap(nearestRange, intervalContent)
                val itemScope = (receiverC as LazyItemScopeImpl)
                LazyListItemProviderImpl(listState, intervalContent, itemScope, keyIndexMap)
            }
            10 -> {
                val bookmark = (receiverB as BookmarkV2)
                (bookmark.id.length == 0) ||
                (bookmark.decryptedNote != (receiverA as androidx.compose.runtime.MutableState<String?>).value) ||
                (bookmark.highlightColor != (receiverC as androidx.compose.runtime.MutableState<BookmarkColor>).value)
            }
            11 -> {
                val runner = (receiverA as ActionRunner)
                val callback = (receiverC as ActionRequest)
                val tracker = (receiverB as CoroutineScope)
                val suspendRunner = SuspendingActionRunner(runner, callback, null)
                tracker.launch(block = suspendRunner)
                Unit
            }
            12 -> {
                val selectedItem = (receiverC as androidx.compose.runtime.MutableState<SearchResultItem>)
                val bookHolder = (receiverB as SearchResultItem)
                val onClick = (receiverA as ActionLambda)
                // The selection is updated before the click callback, so the callback sees the new
                // item.
                selectedItem.value = bookHolder
                onClick.invoke(bookHolder)
                Unit
            }
            13 -> {
                val selectedNote = (receiverC as androidx.compose.runtime.MutableState<BookmarkV2>)
                val note = (receiverB as BookmarkV2)
                val onSelect = (receiverA as (BookmarkV2) -> Unit)
                selectedNote.value = note
                onSelect.invoke(note)
                Unit
            }
            14 -> {
                val holder = (receiverB as TtsEngineHolder)
                val voice = (receiverA as Voice)
                val selectedVoice = (receiverC as androidx.compose.runtime.MutableState<Voice?>)
                // The voice is set on the holder and the engine at once; the coroutine and the
                // onVoiceChange callback then run on top of that.
                holder.currentVoice = voice
                holder.textToSpeech.setVoice(voice)
                MainScope().launch(block = VoiceChangeCoroutine(holder, voice, null))
                (holder.onVoiceChange as (Any?) -> Any?).invoke(holder)
                val defaultSize = ReaderDimensions.defaultSize
                selectedVoice.value = voice
                Unit
            }
            15 -> {
                val groups = (receiverB as List<Group>)
                val org = (receiverC as Organization)
                val stats = (receiverA as Map<String, List<Group>>)
                // Groups from the list are added only when they belong to this organization;
                // entries already in the map come first.
                val g1Targets = groups.filter { it.organization == org.id }
                var existing = (stats[org.id] ?: emptyList()) + g1Targets
                val unique = mutableSetOf<String>()
                val res = mutableListOf<Group>()
                // Removes duplicates by id and keeps the first entry with each id, so on a clash
                // the map's group wins over the list's.
                for (item in existing) {
                    if (unique.add(item.id)) res.add(item)
                }
                res
            }
            16 -> {
                val callback = (receiverC as SoftwareKeyboardController?)
                val viewModel = (receiverA as ModalBottomSheetState)
                // A null keyboard controller skips hiding and the coroutine still launches.
                if (callback != null) callback.hide()
                val scope = (receiverB as CoroutineScope)
                scope.launch(block = SuspendResumeTask(viewModel, null))
                Unit
            }
            17 -> {
                val mode = (receiverB as androidx.compose.runtime.MutableState<@Composable PagerScope.(Int) -> Unit>).value
                val lockPadding = (receiverA as androidx.compose.runtime.MutableState<((Int) -> Any)?>).value
                val orientation = (receiverC as () -> Int)
                PagerLayoutIntervalContent(mode, lockPadding, orientation.invoke())
            }
            18 -> {
                val scope = (receiverC as CredentialManagerCallback<*, *>)
                val e = (receiverB as Exception)
                val executor = (receiverA as Executor)
                // Only logs; the error is still passed to the callback through the executor.
                android.util.Log.w("PlayServicesImpl", "During clear credential sign out failed with $e")
                executor.execute(BridgeTaskRunner(13, scope, e))
                Unit
            }
            19 -> {
                val vector = (receiverA as LayoutCoordinates)
                val node = (receiverB as BringIntoViewResponderNode)
                val bounds = (receiverC as () -> Rect?)
                val p1 = node.localRectOf(vector, bounds)
                // A null local rect means there is nothing to bring into view, and null is
                // returned.
                if (p1 != null) {
                    val coordinator = node.responder
                    // A zero viewport means the parents have not been placed, so no destination
                    // can be computed.
                    if (coordinator.viewportSize == IntSize.Zero) throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    val size = coordinator.computeDestination(p1, coordinator.viewportSize)
                    // The rect is shifted by the negated destination offset, so it ends up
                    // relative to where the viewport will scroll to.
                    p1.translate(Offset(-size.x, -size.y))
                } else null
            }
            20 -> {
                val scope = (receiverA as CredentialManagerCallback<*, *>)
                val executor = (receiverB as Executor)
                executor.execute(BridgeTaskRunner(14, scope, receiverC))
                Unit
            }
            21 -> {
                val controller = (receiverB as NativeBridge)
                val payload = (receiverA as NativeBridgeMessage)
                val type = (receiverC as NativeBridgeChannelId)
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
            22 -> {
                val callback = (receiverA as SoftwareKeyboardController?)
                val tap = (receiverC as BottomSheetScaffoldState)
                val scope = (receiverB as CoroutineScope)
                if (callback != null) callback.hide()
                // The keyboard is hidden before the sheet coroutine starts.
                scope.launch(block = RetryLoadCoroutine(tap, null))
                Unit
            }
            23 -> {
                val expanded = (receiverC as androidx.compose.runtime.MutableState<Boolean>)
                val person = (receiverB as RtdbGroupStatsPerson)
                val tappedRows = (receiverA as androidx.compose.runtime.MutableState<RtdbGroupStatsPerson>)
                tappedRows.value = person
                expanded.value = true
                Unit
            }
            24 -> {
                val state = (receiverB as LoadingState)
                val onRetry = (receiverA as (EvmeRiaCheckout?, LoadingState) -> Unit)
                // A tap while loading is ignored, so the same request is never started twice.
                if (state != LoadingState.Loading) {
                    val result = (receiverC as androidx.compose.runtime.MutableState<EvmeRiaCheckout?>).value
                    onRetry.invoke(result, LoadingState.Loading)
                }
                Unit
            }
            25 -> {
                val book = (receiverB as OpenedBookData)
                val eBooks = (receiverA as List<EbookProgress>)
                val aBooks = (receiverC as List<AudioBookProgress>)
                val p = when (book.type) {
                    // Progress is looked up by ISBN in the list that matches the book type; a type
                    // with no list, or no match, gives 0.
                    BookType.Ebook -> eBooks.find { it.materialId == book.isbn }?.progress
                    BookType.Audiobook -> aBooks.find { it.materialId == book.isbn }?.progress
                    else -> null
                }
                if (p != null) p.toFloat() else zeroFloat
            }
            26 -> {
                val stats = (receiverB as GroupStats?)
                val data = stats?.persons ?: emptyList<RtdbGroupStatsPerson>()
                val currentMode = (receiverA as androidx.compose.runtime.MutableState<RetryLoadCoroutineState>).value
                // The mode's ordinal picks the sort: 0, 1, 2 and 3 are the four known modes, and
                // any other value throws.
                when (currentMode.ordinal) {
                    0 -> data.sortedWith(SortComparator(23))
                    1 -> {
                        val persons = (receiverC as Map<*, *>)
                        data.sortedWith(MapSortComparator(persons, 3))
                    }
                    2 -> {
                        var ranked: List<Pair<Int?, RtdbGroupStatsPerson>> = ArrayList()
                        for (person in data) {
                            // A person whose uid has no entry in the opened books list still gets
                            // a rank pair and is passed on to the sort.
                            val booksOpened = stats?.openedBooks ?: emptyList()
                            ranked = ranked + Pair(CompareUtil.openedBooksValue(person.uid, booksOpened), person)
                        }
                        // Position of each person after both sort passes
                        val result = ranked.sortedWith(SortComparator(24))
                            .sortedWith(SortComparator(25))
                            .withIndex()
                            .associate { it.value.second to it.index }
                        // Persons are then ordered by the position recorded in the result map.
                        data.sortedWith(MapSortComparator(result, 2))
                    }
                    3 -> data.sortedWith(SortComparator(26))
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val icon = (receiverA as AnimationSpec<Float>)
                val value = (receiverC as (BottomSheetValue) -> Boolean)
                // The sheet starts collapsed; density is set before it is returned, so offset
                // calculations that need it can run.
                val classifier = BottomSheetState(BottomSheetValue.Collapsed, icon, value)
                classifier.density = receiverB as Density
                classifier
            }
        }
    }
}
