package app.ordering

import androidx.compose.ui.node.X
import app.profile.BookActionHandler
import app.callbacks.DispatchAdapter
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
import androidx.compose.ui.platform.a
import kotlin.coroutines.Continuation

/**
 * One function object shared by many call sites: [caseId] selects the behaviour,
 * [receiver] and [argument] hold the values captured for it.
 */
@Suppress("UNCHECKED_CAST")
class CapturedLambda(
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
     * Cancellation handler for a wait queue. The cause is ignored; the cancelled continuation is
     * removed under the queue's own lock, so a later resume cannot reach it.
     */
    private fun removeAwaiter(p1: Any?): Any? {
        val cause = p1 as Throwable?
        val queue = receiver as WaitQueue
        val lock = queue.lock
        val continuation = argument as kotlinx.coroutines.CancellableContinuation<*>
        synchronized(lock) {
            queue.awaiters.remove(continuation)
        }
        return Unit
    }

    /**
     * Stores the close cause and moves the state to ShutDown inside one lock, so readers never see
     * one without the other.
     */
    private fun completeWithShutdown(p1: Any?): Any? {
        var cause = p1 as Throwable?
        val controller = receiver as RunController
        val lock = controller.lock
        var closeCause = argument as Throwable?
        synchronized(lock) {
            // With no close cause, p1 is dropped and nothing is recorded. With one, a
            // non-cancellation p1 is attached as suppressed. Example: argument IOException and p1
            // IllegalStateException give an IOException with that exception suppressed; p1
            // CancellationException gives a bare IOException.
            if (closeCause != null) {
                if (cause != null) {
                    if (cause is CancellationException) {
                        cause = null
                    }
                    if (cause != null) {
                        ThrowableSupport.addSuppressed(closeCause, cause)
                    }
                }
            } else {
                closeCause = null
            }
            controller.closeCause = closeCause
            controller.state.value = RunState.ShutDown
        }
        return Unit
    }

    /**
     * Each branch casts receiver and argument to what its call site captured, so a caseId paired
     * with the wrong values fails with ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            // Cancellation handler that FrameClock.withFrameNanos registers. It removes the
            // awaiter under the clock lock so sendFrame will not resume a cancelled continuation.
            // The holder is filled before the handler is registered, so the throw below is reached
            // only if that order changes.
            0 -> {
                val cause = p1 as Throwable?
                val owner = receiver as FrameClock
                val lock = owner.lock
                val awaiterHolder = argument as Ref.ObjectRef<Awaiter?>
                synchronized(lock) {
                    val awaiters = owner.awaiters
                    val awaiter = awaiterHolder.element
                        ?: throw UninitializedPropertyAccessException("lateinit property awaiter has not been initialized")
                    awaiters.remove(awaiter)
                }
                return Unit
            }
            1 -> return removeAwaiter(p1)
            2 -> return completeWithShutdown(p1)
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
            // Here and in cases 5, 6, 23 and 27 the String is only type-checked; the callback
            // receives the captured book, not the String.
            4 -> {
                p1 as String
                (receiver as (ICheckoutBook) -> Unit).invoke(argument as ICheckoutBook)
                return Unit
            }
            5 -> {
                p1 as String
                (receiver as (MyListBook) -> Unit).invoke(argument as MyListBook)
                return Unit
            }
            6 -> {
                p1 as String
                val reservation = argument as Reservation
                val materialId = reservation.materialId
                val reservationType: ReservationType = reservation.reservationType
                (receiver as (String, ReservationType) -> Unit).invoke(materialId, reservationType)
                return Unit
            }
            7 -> {
                val scope = p1 as LazyListScope
                // One fixed header item comes first, then one row per list entry, and every row
                // shares the same click lambda.
                LazyItems.item(scope, null, ListItems.Content, 3)
                val items = receiver as List<Any?>
                val size = items.size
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
                return TimerDisposable(timer, 1)
            }
            9 -> {
                // The captured modifier is chained after p1, so p1's modifiers come first in the
                // chain.
                val modifier = (p1 as Modifier).then(argument as Modifier)
                (receiver as androidx.compose.ui.node.a_2).X(modifier)
                return Unit
            }
            10 -> {
                val holder = p1 as DisposableEffectScope
                val view = receiver as PositionView
                view.setPositionProvider(argument as PositionProvider)
                view.update()
                return PositionResult()
            }
            11 -> {
                p1 as SemanticsScope
                val disposable = receiver as androidx.compose.ui.platform.I0_2?
                if (disposable != null) {
                    (disposable as androidx.compose.ui.platform.h0_2).a()
                }
                (argument as () -> Unit).invoke()
                return Unit
            }
            12 -> {
                val country = p1 as Country
                // The callback always gets false here.
                val flag = java.lang.Boolean.FALSE
                (receiver as (Country, Boolean) -> Unit).invoke(country, flag)
                val target = Country.Dk
                val nav = argument as NavController
                // Only Denmark goes to the login flow, and only when login is not already the
                // current route; there it pops back instead of pushing a second login screen.
                // Every other country pops back.
                if (country == target) {
                    val destination = nav.currentDestination()
                    val route: String? = destination?.route
                    val login = LoginRoutes.LOGIN_INITIAL
                    if (route != login) {
                        nav.navigate(login)
                    } else {
                        nav.popBackStack()
                    }
                } else {
                    nav.popBackStack()
                }
                return Unit
            }
            13 -> {
                p1 as LayoutScope
                val holder = receiver as MeasureHolder
                val measurables = argument as List<Any?>
                val nodes: LinkedHashMap<Any?, Any?> = holder.nodeMap
                // Collect the measure info of every child with a layout id once.
                if (nodes.isEmpty()) {
                    for (node in holder.root.children) {
                        val key = node.data
                        if (key !is LayoutId) {
                            continue
                        }
                        val info = node.info
                        val parent = info.parent
                        if (parent != null) {
                            info.x = parent.width()
                            info.y = parent.height()
                            parent.width()
                            parent.height()
                            info.apply(parent.info)
                        }
                        nodes[key] = MeasureInfo(info)
                    }
                }
                // An empty list gives -1 and nothing is placed.
                var i = measurables.size - 1
                if (i >= 0) {
                    var index = 0
                    while (true) {
                        val next = index + 1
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
                            val info = (nodes[measurable] as MeasureInfo?)!!
                            val w = info.x
                            val info1 = (nodes[measurable] as MeasureInfo?)!!
                            val h = info1.y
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
            14 -> {
                val cause = p1 as Throwable?
                (receiver as HandlerHolder).handler.removeCallbacks(argument as Runnable)
                return Unit
            }
            15 -> {
                val scope = p1 as DisposableEffectScope
                val state = argument as MutableState<Any?>
                val callback = ListenerCallback(11, state)
                val adapter = DispatchAdapter(callback)
                // Values are delivered through Default, and the returned disposable holds the
                // subscriber.
                val scheduler = Schedulers.Default
                val flow = receiver as Flow<Any?>
                val collector = SubscriberTask(adapter, scheduler, 1)
                flow.subscribe(collector)
                return TimerDisposable(collector, 4)
            }
            16 -> {
                val scope = p1 as LayoutScope
                val elevation = (argument as Density).elevation
                val holder = receiver as PlaceableHolder
                LayoutScope.placeAt(holder, 0, 0, elevation)
                return Unit
            }
            17 -> {
                val scope = p1 as LazyListScope
                LazyItems.item(scope, null, ColumnItems.LeadingContent, 3)
                LazyItems.item(scope, null, ColumnItems.FollowingContent, 3)
                val first = receiver as Function0<*>
                val second = argument as Function0<*>
                val content = CaptureContent(first as () -> Unit, second as () -> Unit)
                LazyItems.item(scope, null, ComposableLambdaFactory(content, true, 626990984), 3)
                return Unit
            }
            18 -> {
                val s = p1 as String
                val scope = argument as ModifierScope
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
            20 -> {
                val flag = p1 as Boolean
                val device = receiver as Device
                val state = argument as MutableState<List<Any?>>
                // True prepends the id without checking for duplicates; false removes every copy.
                // Example: ["a","b"] with id "b" gives ["b","a","b"] for true and ["a"] for false.
                // Non-String entries throw ClassCastException.
                if (flag) {
                    val value = state.value
                    state.value = listOf(device.id) + value
                } else {
                    val value = state.value
                    val list = ArrayList<Any?>()
                    for (item in value) {
                        val current = item
                        if ((current as String) != device.id) {
                            list.add(current)
                        }
                    }
                    state.value = list
                }
                return Unit
            }
            21 -> {
                val s = p1 as String
                val fetch = argument as ProfileViewModel
                val action = FetchAction(fetch, s, null)
                (receiver as CoroutineScope).launch(block = action)
                return Unit
            }
            22 -> {
                val s = p1 as String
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
            23 -> {
                p1 as String
                (receiver as (HistoryBook) -> Unit).invoke(argument as HistoryBook)
                return Unit
            }
            24 -> {
                val scope = p1 as LayoutScope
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
            26 -> {
                (p1 as Boolean)
                (argument as MutableState<Any?>).value = receiver as Pair<*, *>
                return Unit
            }
            27 -> {
                p1 as String
                val isbn = (argument as ViewedBook).isbn
                (receiver as BookActionHandler).invoke(isbn)
                return Unit
            }
            28 -> {
                val book = p1 as Book
                (receiver as BookActionHandler).invoke(book.materialId)
                val vm = argument as SearchViewModel
                val query = vm.sortSubject
                val materialId = book.materialId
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
                flow.subscribe(subscriber)
                val disposables = vm.disposables
                // Kept in the view model's disposables together with its other subscriptions.
                disposables.add(subscriber)
                return Unit
            }
            else -> {
                // Unlike case 11, the action runs before the optional disposable's call.
                p1 as SemanticsScope
                (receiver as SignUpAction).invoke()
                val disposable = argument as androidx.compose.ui.platform.I0_2?
                if (disposable != null) {
                    (disposable as androidx.compose.ui.platform.h0_2).a()
                }
                return Unit
            }
        }
    }
}
