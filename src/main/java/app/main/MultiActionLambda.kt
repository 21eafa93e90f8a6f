/*
 * Packs many small UI callbacks into one zero-argument function object: a case index picks the
 * branch in invoke, and three untyped receiver slots carry the values that branch needs. Each
 * branch casts the slots to the types it expects, so whoever constructs the object must put each
 * value in the slot that branch reads. Branches either cause side effects and return Unit, or
 * compute and return a value. Side effects include launching coroutines, writing state, calling
 * callbacks and running tasks on executors. Returned values include a login step, a flag, a list
 * or a layout object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
package app.main

import android.util.Log
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.foundation.pager.PagerLayoutIntervalContent
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import androidx.credentials.CredentialManagerCallback
import app.bridge.BridgeTaskRunner
import app.groups.LoadingState
import app.elridex.RefreshLoanCoroutine
import app.elridex.LoanCallbackAction
import avatar.ReadingTracker
import app.checkout.ui2.SuspendResumeTask
import app.ui.components.LoginStep
import com.dorbelia.core.models.AudioBookProgress
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.BookmarkColor
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.EbookProgress
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.OpenedBookData
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.RtdbGroupStatsPerson
import com.google.firebase.firestore.SetOptions
import java.util.concurrent.Executor
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The slots are cast on every invoke, so a value of the wrong type for the chosen case fails with
 * a ClassCastException only when the function is called.
 */
class MultiActionLambda : Lambda<Any?>, () -> Any? {

    @JvmField val caseIndex: Int
    @JvmField val receiverA: Any?
    @JvmField val receiverB: Any?
    @JvmField val receiverC: Any?

    constructor(keyboard: SoftwareKeyboardController?, scope: CoroutineScope, sheetState: BottomSheetScaffoldState) : super(0) {
        this.caseIndex = 22
        this.receiverA = keyboard
        this.receiverB = scope
        this.receiverC = sheetState
    }

    /**
     * Stores the keyboard in receiverC and the sheet state in receiverA, the reverse of the other
     * typed constructor, because case 16 reads them from those slots.
     */
    constructor(keyboard: SoftwareKeyboardController?, scope: CoroutineScope, sheetState: ModalBottomSheetState) : super(0) {
        this.caseIndex = 16
        this.receiverC = keyboard
        this.receiverB = scope
        this.receiverA = sheetState
    }

    /**
     * Takes receiverB before receiverA, so callers pass arguments in B, A, C order followed by the
     * case index.
     */
    constructor(receiverB: Any?, receiverA: Any?, receiverC: Any?, caseIndex: Int) : super(0) {
        this.caseIndex = caseIndex
        this.receiverB = receiverB
        this.receiverA = receiverA
        this.receiverC = receiverC
    }

    override fun invoke(): Any? {
        val zeroFloat = 0.0f

        return when (caseIndex) {
            0 -> {
                val vm = (receiverA as ModalBottomSheetState)
                val scope = (receiverB as CoroutineScope)
                val callback = (receiverC as androidx.compose.runtime.State<Any?>)
                // Only starts the coroutine; invoke returns Unit without waiting for it.
                scope.launch { setAddLibraryCardCoroutine(vm, callback as androidx.compose.runtime.MutableState<LoginStep>) }
                Unit
            }
            1 -> {
                val state = (receiverA as androidx.compose.runtime.MutableState<String?>)
                val onPlay = (receiverC as kotlin.jvm.functions.Function1<String, Unit>)
                val onStop = (receiverB as () -> Unit)
                val currentText = state.value
                // onPlay runs only when text is present, while onStop runs either way, after
                // onPlay.
                if (currentText != null) {
                    onPlay.invoke(currentText)
                }
                onStop.invoke()
                Unit
            }
            2 -> {
                val onSuccess = (receiverA as (ILoan, LoanCallbackAction) -> Unit)
                val loan = (receiverB as ILoan?)
                // A null loan makes this branch do nothing.
                if (loan != null) {
                    onSuccess.invoke(loan, LoanCallbackAction(receiverC as (ILoan) -> Unit, loan, 0))
                }
                Unit
            }
            3 -> {
                val user = (receiverC as androidx.compose.runtime.MutableState<BaseProfile>).value
                // Returns Login for anonymous users. For signed-in users it returns null when the
                // latest book is an EvmeRia title or the id list is non-empty, and AddLibraryCard
                // otherwise. For example, a signed-in user with an empty list and an ebook as
                // latest book gets AddLibraryCard.
                if (user.isAnonymous) LoginStep.Login
                else {
                    val latestStats = (receiverB as MyListBook?)
                    val latestGroupId = (receiverA as List<String>)
                    if (latestStats?.type == BookType.EvmeRia || latestGroupId.isNotEmpty()) null
                    else LoginStep.AddLibraryCard
                }
            }
            8 -> {
                val avatarState = (receiverA as androidx.compose.runtime.MutableState<Avatar>)
                val isActive = (receiverC as androidx.compose.runtime.State<Boolean>).value
                val tracker = (receiverB as ReadingTracker)
                // The changed avatar is only written to Firestore, merged into the existing
                // document so fields not in the map are kept; avatarState itself is not updated
                // here.
                val updatedAvatar = avatarState.value.setActive(isActive)
                val repository = tracker.avatarRepository
                repository.firestoreRefs.avatarDocument(repository.userId)
                    .set(Avatar.toMap(updatedAvatar), SetOptions.merge())
                Unit
            }
            9 -> {
                val intervalContent = (receiverB as androidx.compose.runtime.State<LazyListIntervalContent>).value
                val listState = (receiverA as LazyListState)
                // A new key-index map and provider are built on every call from the current
                // nearest range, so the result follows the scroll position at invoke time.
                val nearestRange = listState.scrollPosition.nearestRangeState.value
                val keyIndexMap = NearestRangeKeyIndexMap(nearestRange, intervalContent)
                val itemScope = (receiverC as LazyItemScopeImpl)
                LazyListItemProviderImpl(listState, intervalContent, itemScope, keyIndexMap)
            }
            10 -> {
                // True when the bookmark id is empty or when the edited note or colour differs
                // from the bookmark's own; the checks short-circuit in that order.
                val bookmark = (receiverB as BookmarkV2)
                (bookmark.id.length == 0) ||
                (bookmark.decryptedNote != (receiverA as androidx.compose.runtime.MutableState<String?>).value) ||
                (bookmark.highlightColor != (receiverC as androidx.compose.runtime.MutableState<BookmarkColor>).value)
            }
            13 -> {
                val selectedNote = (receiverC as androidx.compose.runtime.MutableState<BookmarkV2>)
                val note = (receiverB as BookmarkV2)
                val onSelect = (receiverA as (BookmarkV2) -> Unit)
                // The selection is set before onSelect runs, so the callback already sees the new
                // value.
                selectedNote.value = note
                onSelect.invoke(note)
                Unit
            }
            15 -> {
                val groups = (receiverB as List<Group>)
                val org = (receiverC as Organization)
                val stats = (receiverA as Map<String, List<Group>>)
                val g1Targets = groups.filter { it.organization == org.id }
                // Groups already in the map for this organization come first, then the matching
                // ones from the list. The id set keeps only the first copy, so [g1, g2] plus [g2,
                // g3] gives [g1, g2, g3], with g2 taken from the map.
                var existing = (stats[org.id] ?: emptyList()) + g1Targets
                val unique = mutableSetOf<String>()
                val res = mutableListOf<Group>()
                for (item in existing) {
                    if (unique.add(item.id)) res.add(item)
                }
                res
            }
            16 -> {
                val callback = (receiverC as SoftwareKeyboardController?)
                val viewModel = (receiverA as ModalBottomSheetState)
                // The keyboard is hidden before the coroutine is launched; a null controller just
                // skips that step.
                if (callback != null) callback.hide()
                val scope = (receiverB as CoroutineScope)
                scope.launch { SuspendResumeTask(viewModel).run() }
                Unit
            }
            17 -> {
                val mode = (receiverB as androidx.compose.runtime.MutableState<@Composable PagerScope.(Int) -> Unit>).value
                val lockPadding = (receiverA as androidx.compose.runtime.MutableState<((Int) -> Any)?>).value
                val orientation = (receiverC as () -> Int)
                // Reads both states and calls the orientation function at invoke time, so each
                // call builds content from current values.
                PagerLayoutIntervalContent(mode, lockPadding, orientation.invoke())
            }
            18 -> {
                val scope = (receiverC as CredentialManagerCallback<*, *>)
                val e = (receiverB as Exception)
                val executor = (receiverA as Executor)
                // Logs the failure, then hands the callback and exception to a runner on the given
                // executor rather than running it on the current thread.
                android.util.Log.w("PlayServicesImpl", "During clear credential sign out failed with $e")
                executor.execute(BridgeTaskRunner(13, scope, e))
                Unit
            }
            20 -> {
                val scope = (receiverA as CredentialManagerCallback<*, *>)
                val executor = (receiverB as Executor)
                // receiverC is passed on uncast, so whatever value it holds is forwarded to the
                // runner.
                executor.execute(BridgeTaskRunner(14, scope, receiverC))
                Unit
            }
            22 -> {
                val callback = (receiverA as SoftwareKeyboardController?)
                val tap = (receiverC as BottomSheetScaffoldState)
                val scope = (receiverB as CoroutineScope)
                // Same order as case 16, but with the scaffold state taken from receiverC.
                if (callback != null) callback.hide()
                scope.launch(block = RefreshLoanCoroutine(tap))
                Unit
            }
            23 -> {
                val expanded = (receiverC as androidx.compose.runtime.MutableState<Boolean>)
                val person = (receiverB as RtdbGroupStatsPerson)
                val tappedRows = (receiverA as androidx.compose.runtime.MutableState<RtdbGroupStatsPerson>)
                // The person is stored before expanding, so it is already set when expanded
                // becomes true.
                tappedRows.value = person
                expanded.value = true
                Unit
            }
            24 -> {
                val state = (receiverB as LoadingState)
                val onRetry = (receiverA as (EvmeRiaCheckout?, LoadingState) -> Unit)
                // Invocations while already Loading do nothing; otherwise the current checkout,
                // possibly null, is passed together with Loading.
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
                // Progress is looked up by matching materialId to the book's isbn in the list for
                // its type. No match, or any other type, yields 0f through zeroFloat, while an
                // ebook entry with progress 42 yields 42.0f.
                val p = when (book.type) {
                    BookType.Ebook -> eBooks.find { it.materialId == book.isbn }?.progress
                    BookType.Audiobook -> aBooks.find { it.materialId == book.isbn }?.progress
                    else -> null
                }
                if (p != null) p.toFloat() else zeroFloat
            }
            else -> {
                val icon = (receiverA as AnimationSpec<Float>)
                val value = (receiverC as (BottomSheetValue) -> Boolean)
                // Any case index without its own branch lands here and gets a new BottomSheetState
                // that starts Collapsed on every call.
                val classifier = BottomSheetState(BottomSheetValue.Collapsed, receiverB as Density, icon, value)
                classifier
            }
        }
    }
}
