/*
 * Runs one single-argument callback body chosen by caseId. The captured receiver and argument are
 * cast to whatever that case needs, and p1 is the value the caller passes in. Some cases build
 * lazy-list content by adding fixed items and then rows. Others are disposable-effect bodies that
 * start a timer, start a subscription or update a popup position, and then return a handle. Some
 * place placeables in a LayoutScope, and the rest launch coroutines or call a book action handler.
 * Case 28 also builds a JSON search body and subscribes to a request made from it, keeping the
 * subscription in the view model's disposables.
 */
package app.ordering

import androidx.compose.ui.node.X
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.profile.BookActionHandler
import app.callbacks.DispatchAdapterUnbuiltKinds
import android.os.CountDownTimer
import callbacks.ItemContent
import callbacks.ListenerCallback
import app.books.repo.SearchRequest
import collection.ObservedSet
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.Device
import com.dorbelia.core.models.HistoryBook
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.MyListBook
import com.dorbelia.core.models.Reservation
import com.dorbelia.core.models.ReservationType
import com.dorbelia.core.models.SearchResponse
import com.dorbelia.core.models.ViewedBook
import components.CaptureContent
import components.ClickLambda
import app.bridge.HandlerHolder
import drawing.ActionHolder
import drawing.ClickHolder
import errors.ErrorHandler
import geometry.constraintsOf
import handlers.SignUpAction
import lambdas.ComposableLambda as ComposableLambdaFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layouts.ConstraintContext
import layouts.MeasureHolder
import lazylist.LazyItems
import androidx.compose.foundation.lazy.LazyListScope
import metrics.MeasureInfo
import androidx.compose.ui.unit.Density
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DisposableEffectScope
import kotlin.coroutines.resume
import androidx.navigation.NavController
import kotlinx.coroutines.flow.Flow
import observers.SubscriberTask
import org.json.JSONArray
import org.json.JSONObject
import placement.LayoutId
import placement.LayoutScope
import placement.PlaceableHolder
import popup.PositionProvider
import popup.PositionResult
import popup.PositionView
import requests.FlowCollectorTask
import app.routes.LoginRoutes
import io.reactivex.rxjava3.schedulers.Schedulers
import screens.BookAction
import screens.ColumnItems
import screens.FetchAction
import screens.SignInAction
import app.search.SearchViewModel
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import states.ParentState
import app.ui.rx.FunctionRunnable
import throwables.ThrowableSupport
import viewmodels.ModifierScope
import app.profile.ProfileViewModel
import app.bookshelf.ui.EmptyUnitLambda
import widgets.ListItems
import widgets.RowContent
import widgets.TimerDisposable
import widgets.TimerEffect
import kotlin.jvm.internal.Ref
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/**
 * The kinds of the R8-merged CapturedLambda that no code of the program constructs: Compose layout,
 * popup and semantics internals and app bodies whose classes stand nowhere in the tree yet (sign-in and
 * book actions, list and row contents, timers, search requests). Split off so that the kinds the program
 * calls build; this file stays out of the build. Same fields and case ids as CapturedLambda.
 */
@Suppress("UNCHECKED_CAST")
class CapturedLambdaOtherKinds(
    val caseId: Int,
    val receiver: Any?,
    val argument: Any?,
) : (Any?) -> Any? {

    /**
     * The two-function form always selects case 17, which casts both captured values back to
     * no-argument functions.
     */
    constructor(first: () -> Any?, second: () -> Any?) : this(17, first, second)

    /**
     * Cases 8, 10 and 15 return an object to their DisposableEffect, and all other cases return
     * Unit. If caseId is paired with receiver or argument values of the wrong types, the first
     * cast in that case throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            // Resumes first, then records the value in the set; without a set the value is only
            // resumed.
            3 -> {
                (receiver as Continuation).resume(p1)
                val list = argument as ObservedSet?
                if (list != null) {
                    list.add(p1)
                }
                return Unit
            }
            7 -> {
                val scope = p1 as LazyListScope
                // One fixed header item comes first, then one row per list entry, and every row
                // shares the same click lambda.
                LazyItems.item(scope, null, ListItems.Content, 3)
                val items = receiver as List<Any?>
                val size = items.size
                // The item count is the list size at this call, and ItemContent and RowContent
                // both capture the same list object. A list of 4 entries therefore gives 5 items:
                // the header plus 4 rows.
                val itemContent = ItemContent(8, items)
                val rowContent = RowContent(0, items, argument as ClickLambda)
                scope.items(size, null, itemContent, ComposableLambdaFactory(rowContent, true, -632812321))
                return Unit
            }
            8 -> {
                p1 as DisposableEffectScope
                val timerOwner = receiver as CoroutineScope
                val state = argument as ParentState
                // The timer starts when the effect enters, and the returned disposable holds that
                // running timer.
                val timer: CountDownTimer = TimerEffect(timerOwner, state, EmptyUnitLambda.INSTANCE).start()
                // The same TimerDisposable type wraps both this timer and the subscriber in case
                // 15. The two uses are told apart only by the second argument, 1 here and 4 there.
                return TimerDisposable(timer, 1)
            }
            10 -> {
                val holder = p1 as DisposableEffectScope
                val view = receiver as PositionView
                // update runs after the provider is set, so it works with the new provider rather
                // than the previous one.
                view.setPositionProvider(argument as PositionProvider)
                view.update()
                return PositionResult()
            }
            13 -> {
                p1 as LayoutScope
                val holder = receiver as MeasureHolder
                val measurables = argument as List<Any?>
                // nodeMap belongs to the holder and persists across calls. The measure info
                // collected on the first pass is reused by every later pass until the map is empty
                // again.
                val nodes: LinkedHashMap<Any?, Any?> = holder.nodeMap
                // Collect the measure info of every child with a layout id once.
                if (nodes.isEmpty()) {
                    for (node in holder.root.children) {
                        val key = node.data
                        // Children whose data is not a LayoutId get no entry in the map. A
                        // measurable that maps to one of them later stops placement at that point.
                        if (key !is LayoutId) {
                            continue
                        }
                        val info = node.info
                        val parent = info.parent
                        // A node without a parent keeps its own x and y. A node with a parent
                        // takes the parent's width and height as x and y, then applies the
                        // parent's info.
                        if (parent != null) {
                            info.x = parent.width()
                            info.y = parent.height()
                            parent.width()
                            parent.height()
                            info.apply(parent.info)
                        }
                        // Keys are layout ids, so a repeated id overwrites the earlier entry and
                        // the last child with that id wins.
                        nodes[key] = MeasureInfo(info)
                    }
                }
                // An empty list gives -1 and nothing is placed.
                var i = measurables.size - 1
                if (i >= 0) {
                    var index = 0
                    while (true) {
                        val next = index + 1
                        // Every measurable is cast to LayoutId, so an element of any other type
                        // throws ClassCastException here.
                        val measurable = measurables[index] as LayoutId
                        // Placement stops at the first measurable with no recorded info, leaving
                        // it and all later ones unplaced.
                        if (nodes[measurable] == null) {
                            break
                        }
                        var offset = Float.NaN
                        val isNaN = Float.NaN.isNaN()
                        val placeables = holder.placeables
                        if (isNaN && Float.NaN.isNaN() && Float.NaN.isNaN() && Float.NaN.isNaN()
                            && Float.NaN.isNaN() && Float.NaN.isNaN() && Float.NaN.isNaN()
                            && Float.NaN.isNaN() && Float.NaN.isNaN()
                        ) {
                            // The map was checked non-null for this key just above and is not
                            // changed in between, so the assertion cannot throw. For a child whose
                            // parent measured 200 by 80, w is 200 and h is 80, and the placeable
                            // gets constraintsOf(200, 80).
                            val info = (nodes[measurable] as MeasureInfo?)!!
                            val w = info.x
                            val info1 = (nodes[measurable] as MeasureInfo?)!!
                            val h = info1.y
                            // A measurable that has recorded info but no placeable is skipped and
                            // the loop moves to the next one. A missing info entry, by contrast,
                            // ends the loop.
                            val placeable = placeables[measurable] as PlaceableHolder?
                            if (placeable != null) {
                                LayoutScope.place(placeable, constraintsOf(w, h), 0.0f)
                            }
                        } else {
                            val ctx = ConstraintContext(1)
                            val info = (nodes[measurable] as MeasureInfo?)!!
                            val w = info.x
                            val info1 = (nodes[measurable] as MeasureInfo?)!!
                            val h = info1.y
                            if (Float.NaN.isNaN()) {
                                offset = 0.0f
                            }
                            val placeable = placeables[measurable] as PlaceableHolder?
                            if (placeable != null) {
                                LayoutScope.placeWith(placeable, w, h, offset, ctx)
                            }
                        }
                        // The loop visits indices 0 to size - 1 in order.
                        if (next > i) {
                            break
                        }
                        index = next
                    }
                }
                return Unit
            }
            15 -> {
                val scope = p1 as DisposableEffectScope
                val state = argument as MutableState<Any?>
                // The state reaches the flow only through this chain: flow, SubscriberTask,
                // DispatchAdapterUnbuiltKinds, ListenerCallback.
                val callback = ListenerCallback(11, state)
                val adapter = DispatchAdapterUnbuiltKinds(callback)
                // Values are delivered through Default, and the returned disposable holds the
                // subscriber.
                val scheduler = Schedulers.Default
                val flow = receiver as Flow<Any?>
                val collector = SubscriberTask(adapter, scheduler, 1)
                // The collector is not stored anywhere else in this method, so the returned
                // disposable is the only reference this code keeps to the subscription.
                flow.subscribe(collector)
                return TimerDisposable(collector, 4)
            }
            16 -> {
                val scope = p1 as LayoutScope
                // Only the argument's elevation is used, and the placeable always goes to position
                // 0, 0.
                val elevation = (argument as Density).elevation
                val holder = receiver as PlaceableHolder
                LayoutScope.placeAt(holder, 0, 0, elevation)
                return Unit
            }
            17 -> {
                val scope = p1 as LazyListScope
                // The two fixed items are added first, so the captured content always comes third,
                // after LeadingContent and FollowingContent.
                LazyItems.item(scope, null, ColumnItems.LeadingContent, 3)
                LazyItems.item(scope, null, ColumnItems.FollowingContent, 3)
                val first = receiver as Function0<*>
                val second = argument as Function0<*>
                // The casts to () -> Unit succeed for any Function0, because the generic return
                // type is erased at runtime.
                val content = CaptureContent(first as () -> Unit, second as () -> Unit)
                LazyItems.item(scope, null, ComposableLambdaFactory(content, true, 626990984), 3)
                return Unit
            }
            18 -> {
                val s = p1 as String
                val scope = argument as ModifierScope
                // launch returns at once without waiting for SignInAction. The Job is discarded
                // here and in cases 19 and 21, so these actions can be cancelled only by
                // cancelling the receiver scope.
                val action = SignInAction(scope, s, null)
                (receiver as CoroutineScope).launch(block = action)
                return Unit
            }
            19 -> {
                p1 as SemanticsScope
                val handler = argument as BookActionHandler
                val action = BookAction(handler, null)
                (receiver as CoroutineScope).launch(block = action)
                return Unit
            }
            21 -> {
                val s = p1 as String
                val fetch = argument as ProfileViewModel
                val action = FetchAction(fetch, s, null)
                (receiver as CoroutineScope).launch(block = action)
                return Unit
            }
            24 -> {
                val scope = p1 as LayoutScope
                // Cases 24 and 25 differ only in where the click comes from: onClick of a
                // ClickHolder here, action of an ActionHolder in case 25.
                val onClick = (argument as Any?).let { (it as ClickHolder).onClick }
                LayoutScope.drawWithClick(scope, receiver as PlaceableHolder, 0, 0, onClick, 4)
                return Unit
            }
            25 -> {
                val scope = p1 as LayoutScope
                val action = (argument as Any?).let { (it as ActionHolder).action }
                LayoutScope.drawWithClick(scope, receiver as PlaceableHolder, 0, 0, action, 4)
                return Unit
            }
            28 -> {
                // The handler gets the material id before any search lookup happens, so it runs
                // even when no results are loaded.
                val book = p1 as Book
                (receiver as BookActionHandler).invoke(book.materialId)
                val vm = argument as SearchViewModel
                val query = vm.sortSubject
                val materialId = book.materialId
                // The results are read once from the view model's current value. A null list
                // leaves the request id null, and it is later sent as empty.
                val results = vm.currentResults.value as List<SearchResponse>?
                var requestId: String? = null
                if (results != null) {
                    val iterator = results.iterator()
                    var found: Any?
                    do {
                        if (!iterator.hasNext()) {
                            found = null
                            break
                        }
                        found = iterator.next()
                    } while (!(found as SearchResponse).results.contains(book))
                    val response = found as SearchResponse?
                    if (response != null) {
                        requestId = response.requestId
                    }
                }
                val requestIdOrEmpty = requestId ?: ""
                val repo = vm.searchRepository
                // An empty sort subject is sent as a pair of quote characters, not as an empty
                // value.
                val queryValue = if (query.isEmpty()) "\"\"" else query
                // For sort subject fiction and material id 123, the body carries query fiction,
                // document_id 123, the found request_id or an empty one, and tags as a one-element
                // array.
                val body = JSONObject().put("query", queryValue).put("document_id", materialId)
                    .put("request_id", requestIdOrEmpty).put("tags", JSONArray().put("Android"))
                val queue = repo.configRepository.client
                val request = SearchRequest(2, repo, body)
                val flow = FlowCollectorTask(1, queue, request)
                val onError = vm.onError
                val onComplete = vm.onComplete
                val completeRunnable = FunctionRunnable(onComplete, 1)
                val errorConsumer = ErrorHandler(onError)
                val subscriber = SubscriberTask(errorConsumer, completeRunnable, 0)
                // Completion reaches vm.onComplete through FunctionRunnable, and errors reach
                // vm.onError through ErrorHandler.
                flow.subscribe(subscriber)
                val disposables = vm.disposables
                // Kept in the view model's disposables together with its other subscriptions.
                disposables.add(subscriber)
                return Unit
            }
            22 -> {
                val s = p1 as String
                // The outcome depends on the captured history book's type, not on the String. The
                // same captured book therefore always either calls the handler or does nothing.
                val type: BookType = (receiver as HistoryBook).type
                // Only ebooks and audiobooks act on the String; other types do nothing.
                when (type) {
                    BookType.Ebook, BookType.Audiobook -> {
                        (argument as BookActionHandler).invoke(s)
                    }
                    else -> {}
                }
                return Unit
            }
            27 -> {
                p1 as String
                // p1 only has to be a String. The handler receives the viewed book's isbn, not p1.
                val isbn = (argument as ViewedBook).isbn
                (receiver as BookActionHandler).invoke(isbn)
                return Unit
            }
            else -> {
                // Unlike case 11, the action runs before the optional disposable's call.
                p1 as SemanticsScope
                (receiver as SignUpAction).invoke()
                // The cast is to a nullable type, so a null argument passes and only the hiding
                // step is skipped.
                val disposable = argument as SoftwareKeyboardController?
                if (disposable != null) {
                    (disposable as SoftwareKeyboardController).hide()
                }
                return Unit
            }
        }
    }
}
