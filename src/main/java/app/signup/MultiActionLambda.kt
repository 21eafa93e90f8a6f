/*
 * Gathers many small callbacks into one function class: kind picks a branch of invoke, first and
 * second hold the captured values that branch casts back to the types it expects, and the argument
 * o is the callback's own input. Two extra constructors fix the argument order for common uses.
 * Branches return Unit, a computed value, or a P built from the same captured pair. A kind paired
 * with values of the wrong types fails only when invoked, with a ClassCastException from the
 * casts.
 */
package app.signup

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.P
import androidx.paging.compose.LazyPagingItems
import androidx.compose.ui.unit.IntSize
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import elridex.ElriDexViewModel
import app.bookshelf.ui.ShelfContentLambda
import app.library2.MultiTypeHandler
import app.login.LoginProvider
import app.main.StateUpdaterLambda
import app.routes.LoginRoutes
import app.ui.loans.IndexedItemLambda
import com.dorbelia.core.models.BaseBook
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ViewedBook
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable
import k0.M1_2
import k0.R0_2
import k0.k1_2
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import i1.b
import T0.a
import T0.d
import T0.e
import T0.g
import T0.h
import T0.i
import T0.m
import androidx.lifecycle.g
import n0.a
import o0.a
import o0.g
import o0.h
import o0.i
import util.delegate.a
import util.delegate.t
import C1.a
import C1.invoke
import S0.a
import S0.i
import S0.invoke
import W3.b
import W3.n
import T0.p
import T0.q
import util.delegate.q
import Yb.d
import settle.W

/**
 * One function object shared by several call sites: [kind] selects the action,
 * [first] and [second] hold the values that action works on.
 */
class MultiActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Takes the NavController before first but stores it as second, where branches 0, 1, 10 and 16
     * read it.
     */
    constructor(navController: NavController, first: Any?, kind: Int) : this(kind, first, navController)
    /**
     * Fixes kind 8 with the item lambda in first and the paging items in second; the cast throws
     * if itemContent is not a Lambda.
     */
    constructor(itemContent: (Any?) -> Any?, pagingItems: LazyPagingItems<*>) : this(8, itemContent as Lambda<*>, pagingItems)

    /**
     * Casts to generic function and state types check only the raw type, so a wrong element type
     * shows up only when the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // kind is not range-checked; any value other than 0 to 28 falls into the else branch.
        return when (kind) {
            0 -> {
                val provider = o as LoginProvider
                val navController = second as NavController
                // Ordinals 0 and 5 navigate to fixed login routes, 3, 4 and 6 go to the callback
                // in first, and any other ordinal does nothing.
                when (provider.ordinal) {
                    0 -> NavController.n(navController, LoginRoutes.LOCAL_LOGIN, null, 6)
                    3, 4, 6 -> (first as (LoginProvider) -> Unit)(provider)
                    5 -> NavController.n(navController, LoginRoutes.SKOLON_LOGIN, null, 6)
                }
                Unit
            }
            1 -> {
                val builder = o as W3.F_2
                val options = builder.a
                // Both option fields are reset to 0 on every call, including calls that return
                // early inside the loop below.
                options.d = 0
                options.e = 0
                val destination = first as NavDestination
                // Destinations of any other type leave the builder with only the reset options.
                if (destination is W3.y_2) {
                    val navController = second as NavController
                    // Nothing to pop when the current destination's parent is part of this graph
                    for (node in J.e_2.E(destination)) {
                        if (node == navController.currentDestination?.b) {
                            return Unit
                        }
                    }
                    // Reached only when no node from the loop matched; only then are builder.d and
                    // builder.e set, from the graph's start node.
                    val graph = navController.graph
                    val startNode = graph.p(graph.c0, true)
                    builder.d = (Ec.n.e0(Ec.n.d0(W3.b_2.Z, startNode)) as NavDestination).id
                    builder.e = true
                }
                Unit
            }
            2 -> {
                val backStackEntry = o as NavBackStackEntry
                var result: Any? = null
                // An entry whose b is not a NavDestination yields null, and so does a null from
                // navigator.c.
                val destination = backStackEntry.b as? NavDestination
                if (destination != null) {
                    val args = backStackEntry.arguments
                    val navOptions = second as W3.E_2
                    val navigator = first as Navigator<*>
                    val newDestination = navigator.c(destination, args, navOptions)
                    if (newDestination != null) {
                        // The same destination reuses the existing entry; a different one gets a
                        // new entry whose arguments are recomputed by the new destination.
                        result = if (newDestination == destination) {
                            backStackEntry
                        } else {
                            val navigatorState = navigator.b()
                            val newArgs = newDestination.d(backStackEntry.arguments)
                            val controller = navigatorState.h
                            oa.b_2.E(controller.a, newDestination, newArgs, controller.i(), controller.q)
                        }
                    }
                }
                result
            }
            3 -> {
                val loadStates = o as Z3.k?
                val source = loadStates?.d ?: Z3.C_2.d
                val mediator = loadStates?.e ?: Z3.C_2.d
                val loadType = first as Z3.D_2
                val notLoading = Z3.A_2.c
                // The load type's ordinal picks which of the three slots receives the not-loading
                // state: ordinal 0 fills the first, 1 the second, 2 the third; any other ordinal
                // throws.
                val updated = when (loadType.ordinal) {
                    0 -> Z3.C_2.a(source, notLoading, null, null, 6)
                    1 -> Z3.C_2.a(source, null, notLoading, null, 5)
                    2 -> Z3.C_2.a(source, null, null, notLoading, 3)
                    else -> throw NoWhenBranchMatchedException()
                }
                V9.f_2.A(second as V9.f_2, loadStates, updated, mediator)
            }
            4 -> {
                (first as (BaseBook) -> Unit)(second as BaseBook)
                Unit
            }
            5 -> {
                val scope = o as LazyListScope
                val list = first as List<*>
                val size = list.size
                // The key and content lambdas capture the same list, while the count handed to
                // scope.W is its size read once here.
                val key = IndexedItemLambda(20, list)
                val content = ShelfContentLambda(3, list, second as MutableState<*>)
                scope.W(size, null, key, composableLambdaInstance(-632812321, true, content))
                Unit
            }
            6 -> {
                // The callback in first gets the country before the state in second is set to
                // false.
                val country = o as Country
                (first as (Country) -> Unit)(country)
                (second as MutableState<Boolean>).value = false
                Unit
            }
            7 -> {
                // Builds a new view from the Context on every call and returns it with the player
                // in second attached.
                val playerView = V3.E_2(first as Context)
                playerView.setPlayer(second as Y2.o_2)
                playerView.setShowBuffering(1)
                playerView
            }
            8 -> {
                val index = (o as Number).toInt()
                val itemContent = first as Lambda<*>
                // Reads from the paging items' current value; a null item at that index goes to
                // a4.i_2 with the index instead of to the item lambda.
                val item = ((second as LazyPagingItems<*>).c.value as Z3.x_2).get(index)
                if (item == null) a4.i_2(index) else (itemContent as (Any?) -> Any?)(item)
            }
            9 -> P(1, first as androidx.navigation.compose.l_2, second as NavBackStackEntry)
            10 -> {
                (second as NavController).setLifecycleOwner(first as androidx.lifecycle.u_2)
                // Sets the lifecycle owner from first on the controller in second, then returns
                // DisposeEffectLambda(1).
                DisposeEffectLambda(1)
            }
            11 -> {
                val visible = o as Boolean
                // visible is copied into second only while the flag in first is false; once it is
                // true, later calls change nothing.
                if (!(first as MutableState<Boolean>).value) {
                    (second as MutableState<Boolean>).value = visible
                }
                Unit
            }
            12 -> {
                // Values reaching this consumer update the state in second through
                // StateUpdaterLambda.
                val consumer = MultiTypeHandler(19, StateUpdaterLambda(2, second as MutableState<*>))
                val onError = Sb.b_2.d
                val onComplete = Sb.b_2.b
                val observable: Observable = first as BehaviorSubject
                val observer = Tb.d_2(consumer, onError, onComplete)
                // The observer built from the consumer and the Sb.b_2 handlers goes to the subject
                // in first, and the result of J0.a_2 over that observer is returned.
                observable.a(observer)
                J0.a_2(observer, 1)
            }
            13 -> {
                val status = o as DownloadStatus
                (first as ElriDexViewModel).downloadStatus.value = status
                // The status is stored on every call; the callback in second runs on each status
                // whose state is Finished, not just the first one.
                if (status.state == DownloadState.Finished) {
                    (second as () -> Unit)()
                }
                Unit
            }
            14 -> {
                val profile = o as BaseProfile
                // Nothing is written unless the profile has history consent.
                if (profile.historyConsent) {
                    val dataSources = (first as ElriDexViewModel).userDataSources
                    val book = second as ViewedBook
                    // The !! throws NullPointerException when currentUser() returns null.
                    val user = dataSources.userRepository.currentUser()!!
                    val uid = user.uid
                    val firestore = dataSources.firestore
                    // The write goes under the user's document in viewed_books, keyed by ISBN, so
                    // repeat views of the same book target the same document.
                    firestore.users().o(uid).b("viewed_books").o(book.isbn)
                        .f(ViewedBook.toMap(book), M9.E_2.c)
                }
                Unit
            }
            15 -> {
                val event = o as MotionEvent
                val actionMasked = event.actionMasked
                val filter = second as d1.t_2
                // On ACTION_DOWN (0) the filter's Boolean result sets first.c_2 to 2 when true or
                // 3 when false; other actions still run the filter but ignore its result.
                if (actionMasked == 0) {
                    val state = if (filter.a.invoke(event) as Boolean) 2 else 3
                    (first as Fb.n).c_2 = state
                } else {
                    filter.a.invoke(event)
                }
                Unit
            }
            16 -> {
                val navController = second as NavController
                val listener = first as W3.n
                // The listener is added here, and the returned P carries the same controller and
                // listener.
                navController.addOnDestinationChangedListener(listener)
                P(3, navController, listener)
            }
            17 -> {
                val snapshot = o as M9.C_2
                val empty = snapshot.b.b.a.isEmpty()
                val emitter = first as Yb.a_2
                // An empty snapshot emits an empty list with a null continuation.
                if (empty) {
                    emitter.d(Pair(emptyList<Any?>(), null))
                } else {
                    val documents = snapshot.c()
                    val pairs = ArrayList<Pair<String, Map<*, *>>>()
                    for (item in documents) {
                        val document = item as DocumentSnapshot
                        val data = document.c()
                        // Documents with null data are skipped, so the list can be shorter than
                        // the snapshot.
                        val pair = if (data != null) Pair(document.d(), data) else null
                        if (pair != null) {
                            pairs.add(pair)
                        }
                    }
                    var next: Any? = null
                    // The continuation comes from the last document even if its data was skipped;
                    // with three documents where the last has null data, two pairs are emitted
                    // alongside a query built from that third document.
                    if (snapshot.c().isNotEmpty()) {
                        val document = snapshot.c().last() as DocumentSnapshot
                        next = (second as Query).i(document)
                    }
                    emitter.d(Pair(pairs, next))
                }
                Unit
            }
            18 -> {
                val zIndex = (second as h0.s_2).c.m()
                val placeable = first as Placeable
                // Places the child at 0,0 using the z-index read from second.
                Placeable.PlacementScope.c(placeable, 0, 0, zIndex)
                Unit
            }
            19 -> {
                val segment = o as i0.f0_2
                val sizes = (first as h0.l_2).d
                val initialState = sizes.get(segment.a()) as State<*>?
                val initialSize = if (initialState != null) (initialState.value as IntSize).a else 0L
                val targetState = sizes.get(segment.c()) as State<*>?
                val targetSize = if (targetState != null) (targetState.value as IntSize).a else 0L
                val sizeTransform = (second as h0.k).b.value as app.animation.P?
                if (sizeTransform != null) {
                    val spec = sizeTransform.b.invoke(IntSize(initialSize), IntSize(targetSize)) as app.ui.actions.C_2?
                    if (spec != null) {
                        return spec
                    }
                }
                i0.e_2.r(0.0f, null, 7)
            }
            20 -> {
                val transitionState = first as app.ui.actions.L_2
                val transitions = transitionState.a
                val transition = second as app.ui.actions.H_2
                // Branches 20, 21 and 23 each add second to a collection held by first and return
                // a P of the same pair; branch 20 also sets the flag in b to true.
                transitions.c(transition)
                transitionState.b.value = true
                P(4, transitionState, transition)
            }
            21 -> {
                val transition = first as Transition<*>
                val transitions = transition.i
                val child = second as Transition<*>
                transitions.add(child)
                P(5, transition, child)
            }
            // Unlike its neighbours, this adds nothing before building the P.
            22 -> P(6, first as Transition<*>, second as i0.e0_2)
            23 -> {
                val transition = first as Transition<*>
                val animations = transition.h
                val animation = second as i0.h0_2
                animations.add(animation)
                P(7, transition, animation)
            }
            24 -> {
                val drawScope = o as i1.E_2
                drawScope.b()
                // Branches 24 and 25 differ only in the shape taken from first: the rounded
                // outline's e field here, a T0.h_2 value below.
                L0.y_2.m(drawScope, (first as Outline.Rounded).e, second as SolidColor, 0.0f, null, 60)
                Unit
            }
            25 -> {
                val drawScope = o as i1.E_2
                drawScope.b()
                L0.y_2.m(drawScope, first as T0.h_2, second as SolidColor, 0.0f, null, 60)
                Unit
            }
            26 -> {
                ((first as Z.e_2).b as C0.h_2).m(second as k0.H_2)
                Unit
            }
            27 -> {
                val offset = (o as Offset).a
                val scrollLogic = first as k1_2
                // When scrollLogic.d is true, Offset.i with -1.0f is applied to the offset before
                // scrollLogic.a and again to what it returns; when false both pass through
                // unchanged.
                val adjusted = if (scrollLogic.d) Offset.i(-1.0f, offset) else offset
                val consumed = scrollLogic.a(second as R0_2, adjusted, 2)
                val result = if (scrollLogic.d) Offset.i(-1.0f, consumed) else consumed
                Offset(result)
            }
            28 -> {
                val state = first as M1_2
                val delta = state.e
                // The pending delta is cleared before the callback runs, so any amount the
                // callback adds to state.e stays pending for the next call.
                state.e = 0.0f
                (second as (Float) -> Unit)(delta)
                Unit
            }
            else -> {
                val insetsHolder = first as n0.i0_2
                val count = insetsHolder.s
                val view = second as View
                // The listeners are attached only for the first user of the holder
                if (count == 0) {
                    val listener = insetsHolder.t
                    app.view.F_2.u(view, listener)
                    // requestApplyInsets is called here only for a view already attached to a
                    // window.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    app.view.Q_2.q(view, listener)
                }
                // The count grows on every call, so only the call made while it is 0 attaches the
                // listeners; the returned P holds the holder and the view.
                insetsHolder.s++
                P(8, insetsHolder, view)
            }
        }
    }
}
