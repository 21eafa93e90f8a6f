/*
 * Bundles up to three captured values with a case id and, when invoked with no arguments, runs the
 * action that id selects: updating Compose state, calling captured callbacks, launching coroutines
 * on a captured scope, or computing a value. The public constructors fix or take the id and
 * reorder their arguments into the three slots, so the slot a value lands in depends on the
 * constructor used, not on its parameter position. invoke casts each slot to the type its case
 * expects. Most cases return Unit, while cases 2 and 5 return computed values.
 */
package app.ui.loans

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.platform.L0_2
import androidx.paging.compose.LazyPagingItems
import app.account.AnonymousUserAction
import app.bookshelf.ui.LoadMaterialsCoroutine
import app.bookshelf.ui.ShelfListCollector
import app.checkout.ui.EvmeRiaReaderScreen
import app.connectivity.ConnectivityCallback
import app.downloads.Result
import app.groups.LoadingState
import app.library.ui.ApplyThemeSuspendLambda
import app.library.ui.InvokeWithFalseCoroutine
import app.library.ui.NavigateBackCoroutine
import app.library.ui.ResetFlagCoroutine
import app.login.LoginController
import app.login3.LoginStateCheck
import app.evmeria.EvmeRiaReaderViewModel
import app.profile.BookActionHandler
import app.routes.AppRoutes
import app.ui.components.LoginNavigationJob
import app.ui.components.SheetStateCoroutine
import app.ui.rx.MainActivityLambda
import com.dorbelia.core.models.AppTheme
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.BookshelfType
import com.dorbelia.core.models.CollectionBookshelf
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.CustomGender
import com.dorbelia.core.models.Gender
import com.dorbelia.core.models.StandardBookshelf
import com.dorbelia.core.models.ThemeBookshelf
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableIntState
import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o0.a
import o0.j
import r0.a
import r0.j
import r0.k
import util.delegate.A
import util.delegate.a
import util.delegate.b
import util.delegate.q
import o0.g
import r0.m
import a4.d
import app.navigation.NavigationHost

/**
 * Multi-purpose action lambda; the [caseId] selects which action it runs.
 */
class MultiActionLambda : Lambda<Any?>, () -> Any? {

    /**
     * Set once at construction; ids 0 to 28 other than 4 have their own branch, and every other
     * value runs the else branch.
     */
    @JvmField
    val caseId: Int

    /**
     * The three slots are untyped and change meaning per case; invoke relies on the constructor
     * having stored values of the types its casts need, and a mismatch surfaces as a
     * ClassCastException only when invoked.
     */
    @JvmField
    val captured1: Any?

    @JvmField
    val captured2: Any?

    @JvmField
    val captured3: Any?

    constructor(action: () -> Any?, state: LoadingState?, onEmpty: () -> Any?) : this(0, action, onEmpty, state)

    /**
     * The action goes into the first slot and first and second shift to slots two and three; the
     * LoadingState constructor above does the same with case 0, storing action, onEmpty and state.
     */
    constructor(first: Any?, second: Any?, action: () -> Any?, index: Int) : this(index, action, first, second)

    /**
     * Fixes case 1 and keeps scope, function and state in order.
     */
    constructor(scope: CoroutineScope, function: Function2<*, *, *>, state: State<*>) : this(1, scope, function, state)

    /**
     * Stores the three values in the order given, with index as the case id.
     */
    constructor(first: Any?, second: Any?, third: Any?, index: Int) : this(index, first, second, third)

    /**
     * Stores the action first, then first, then the state.
     */
    constructor(first: Any?, action: () -> Any?, state: MutableState<*>, index: Int) : this(index, action, first, state)

    /**
     * Fixes case 15, so ResetFlagCoroutine is launched on the scope when invoked.
     */
    constructor(scope: CoroutineScope, action: () -> Any?, state: MutableState<*>) : this(15, scope, action, state)

    /**
     * Every public constructor delegates here; super(0) gives the lambda an arity of zero,
     * matching () -> Any?.
     */
    private constructor(caseId: Int, captured1: Any?, captured2: Any?, captured3: Any?) : super(0) {
        this.caseId = caseId
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (caseId) {
            // Runs the first action in every case and the second only when the third slot is null;
            // with the LoadingState constructor a non-null state means only the first action runs.
            0 -> {
                (captured1 as () -> Any?).invoke()
                if (captured3 == null) {
                    (captured2 as () -> Any?).invoke()
                }
                return Unit
            }
            1 -> {
                // The null last argument is the continuation slot; the launched block receives the
                // function and state.
                val launch = ShelfListCollector(
                    captured2 as Function2<*, *, *>,
                    captured3 as State<*>,
                    null,
                )
                captured1 as CoroutineScope.launch(block = launch)
                return Unit
            }
            2 -> {
                // Material ids of the books covered by the ranges of the visible items.
                val visibleItems = (captured1 as LazyListState).layoutInfo.visibleItemsInfo as Iterable<*>
                val indexes = visibleItems.map { (it as LazyListItemInfo).index }
                // Stays empty when no items are visible, so the case then returns an empty list.
                var positions: Collection<*> = emptyList<Any?>()
                if (indexes.isNotEmpty()) {
                    val ranges = indexes.map { index ->
                        val pageSize = captured2 as MutableState<*>
                        // Each visible index yields a start of pageSize times index and an end one
                        // pageSize later; page size 20 and index 3 give start 60 and end 80.
                        val start = (pageSize.value as Number).toInt() * (index as Number).toInt()
                        val end = (pageSize.value as Number).toInt() + start
                        Dc.h_2(start, end, 1)
                    }
                    positions = lc.n.W0(lc.p_2.j0(ranges), positions)
                }
                val books = ArrayList<Book>()
                for (position in positions) {
                    val index = (position as Number).toInt()
                    val items = captured3 as LazyPagingItems<*>
                    // A position is read only when items.d() exceeds it; with d() of 50, position
                    // 50 yields null and is dropped rather than read.
                    val book = if (items.d() < index + 1) {
                        null
                    } else {
                        (items.c.value as Z3.x_2).get(index) as Book?
                    }
                    if (book != null) {
                        books.add(book)
                    }
                }
                // Returns one material id per book found, in position order.
                return books.map { it.materialId }
            }
            3 -> {
                // Launched with the captured lambda and state; the null argument is the
                // continuation slot.
                val load = LoadMaterialsCoroutine(
                    captured2 as BiActionLambda,
                    captured3 as State<*>,
                    null,
                )
                captured1 as CoroutineScope.launch(block = load)
                return Unit
            }
            // Kind 4 (the library's bookshelf section: its shelves laid out in pages) was moved to
            // app/ordering/ComposeSlotTable.kt, the name LibraryScreens.BookshelfSection builds it by.
            5 -> {
                val state = captured3 as MutableIntState
                val top = state.m()
                val offset = (captured1 as LazyPagingItems<*>).itemCount
                // Computes m() minus (list size plus item count) modulo m(); with m() of 3, list
                // size 2 and item count 5 this gives 3 - 7 % 3 = 2. An m() of zero throws
                // ArithmeticException.
                return top - ((captured2 as List<*>).size + offset) % state.m()
            }
            6 -> {
                val measurables = captured1 as List<*>
                var index = 0
                // last is -1 for an empty list, so the do-while body runs once per measurable and
                // never for an empty list.
                val last = measurables.size - 1
                if (last >= 0) {
                    do {
                        val i = index
                        index++
                        val parentData = (measurables[i] as Measurable).parentData
                        // as? yields null for any other parent data, which skips the block; the
                        // add after it still runs with that null value.
                        val layoutData = parentData as? I1.k
                        if (layoutData != null) {
                            val id = layoutData.a.a
                            val scope = I1.e_2(id)
                            layoutData.b.invoke(scope)
                            val state = captured2 as I1.r_2
                            // Each function gathered into scope.a while layoutData.b ran is
                            // applied to the state in captured2, in insertion order.
                            for (task in scope.a as ArrayList<*>) {
                                (task as Function1<Any?, Any?>).invoke(state)
                            }
                        }
                        (captured3 as I1.o_2).f.add(layoutData)
                    } while (index <= last)
                }
                return Unit
            }
            7 -> {
                (captured1 as NavHostController).popBackStack()
                // The back stack is popped first, then the view model's timer is cancelled before
                // the reader is closed with the state in captured3.
                val viewModel = captured2 as EvmeRiaReaderViewModel
                viewModel.timer.cancel()
                EvmeRiaReaderScreen.closeReader(viewModel, captured3 as MutableState<*>)
                return Unit
            }
            8 -> {
                // The pager state and the captured action are handed to the coroutine; the scope
                // comes from the second slot here, not the first.
                val launch = NavigateBackCoroutine(
                    captured3 as PagerState,
                    captured1 as () -> Any?,
                    null,
                )
                captured2 as CoroutineScope.launch(block = launch)
                return Unit
            }
            9 -> {
                (captured2 as MutableState<Any?>).value = false
                // captured2 is cleared first and captured3 set last; a null handler skips only the
                // empty string pushed to its input.
                val handler = captured1 as BookActionHandler?
                if (handler != null) {
                    (handler.input as BehaviorSubject).B("")
                }
                (captured3 as MutableState<Any?>).value = true
                return Unit
            }
            10 -> {
                val state = captured2 as MutableState<Gender?>
                val selected = captured1 as Gender
                state.value = selected
                // Identity comparison with Gender.Other; only that choice also sets captured3 to
                // true, while every choice is stored.
                if (selected === Gender.Other) {
                    (captured3 as MutableState<Any?>).value = true
                }
                return Unit
            }
            11 -> {
                val state = captured1 as MutableState<Gender?>
                val current = state.value
                val name = (captured3 as MutableState<*>).value as String
                // Builds a CustomGender from an empty first argument, the selected gender and the
                // typed name, then hands it to captured2.
                val custom = CustomGender("", state.value, name)
                (captured2 as G1.h_2).invoke(custom)
                return Unit
            }
            12 -> {
                (captured3 as MutableState<Any?>).value = captured2 as String
                (captured1 as () -> Any?).invoke()
                return Unit
            }
            13 -> {
                (captured2 as MutableState<Any?>).value = captured1 as String
                (captured3 as MutableState<Any?>).value = false
                // Stores the string and then sets captured3 to false.
                return Unit
            }
            14 -> {
                // The context and theme are passed to the coroutine launched on the scope in
                // captured1.
                val launch = ApplyThemeSuspendLambda(
                    captured2 as Context,
                    captured3 as AppTheme,
                    null,
                )
                captured1 as CoroutineScope.launch(block = launch)
                return Unit
            }
            15 -> {
                val launch = ResetFlagCoroutine(
                    captured2 as () -> Any?,
                    captured3 as MutableState<*>,
                    null,
                )
                captured1 as CoroutineScope.launch(block = launch)
                return Unit
            }
            16 -> {
                (captured2 as MutableState<Any?>).value = false
                val launch = InvokeWithFalseCoroutine(
                    captured3 as Function2<*, *, *>,
                    null,
                )
                captured1 as CoroutineScope.launch(block = launch)
                return Unit
            }
            17 -> {
                // Exactly one of the two callbacks runs: captured3 for anonymous profiles,
                // captured1 otherwise.
                if ((captured2 as BaseProfile).isAnonymous) {
                    (captured3 as AnonymousUserAction).invoke()
                } else {
                    (captured1 as () -> Any?).invoke()
                }
                return Unit
            }
            18 -> {
                val launch = LoginStateCheck(
                    captured2 as LoginController,
                    captured3 as MutableState<*>,
                    null,
                )
                captured1 as CoroutineScope.launch(block = launch)
                return Unit
            }
            19 -> {
                val state = captured3 as MutableState<Any?>
                val previous = state.value as Result
                // The second argument is whether the previous Result holds a non-null value; the
                // returned value is wrapped in a new Result before the optional callback runs.
                val next = (captured2 as BiActionLambda).invoke(null, previous.value != null)
                state.value = Result(next)
                val callback = captured1 as (() -> Any?)?
                if (callback != null) {
                    callback.invoke()
                }
                return Unit
            }
            20 -> {
                val state = captured3 as MutableState<Boolean>
                state.value = !state.value
                // The flag is flipped before the toast shows captured2; duration 0 is
                // Toast.LENGTH_SHORT.
                Toast.makeText(captured1 as Context, captured2 as String, 0).show()
                return Unit
            }
            21 -> {
                // captured2 receives captured3 only while k.value of captured1 is null.
                if ((captured1 as k0.D_2).k.value == null) {
                    (captured2 as OneArgActionLambda).invoke(captured3)
                }
                return Unit
            }
            22 -> {
                // Runs before the captured action, so the action sees the sheet call already
                // issued.
                com.bumptech.glide.c.l(captured2 as CoroutineScope, captured3 as ModalBottomSheetState)
                (captured1 as () -> Any?).invoke()
                return Unit
            }
            23 -> {
                val scope = captured1 as CoroutineScope
                // The same scope both launches the job and is passed into it.
                val launch = SheetStateCoroutine(
                    captured2 as MainActivityLambda,
                    scope,
                    captured3 as ModalBottomSheetState,
                    null,
                )
                scope.launch(block = launch)
                return Unit
            }
            24 -> {
                // Receives the pager state and list; the null argument is the continuation slot.
                val launch = LoginNavigationJob(
                    captured2 as PagerState,
                    captured3 as List<*>,
                    null,
                )
                captured1 as CoroutineScope.launch(block = launch)
                return Unit
            }
            25 -> {
                val state = captured3 as MutableState<*>
                val current = state.value as Country?
                if ((captured1 as Country?) !== current) {
                    val selected = state.value as Country?
                    (captured2 as Function1<Country?, Any?>).invoke(selected)
                }
                return Unit
            }
            26 -> {
                val entry = (captured3 as MutableState<*>).value as NavBackStackEntry?
                val navController = captured1 as NavHostController
                val host = captured2 as NavigationHost
                if (entry != null) {
                    val destination = entry.b
                    if (destination != null) {
                        val route = destination.route
                        // When the current route contains AppRoutes.targetRoute the case returns
                        // early, calling NavigationHost.T only if NavHostController.q for search
                        // returns false.
                        if (route != null && route.contains(AppRoutes.targetRoute)) {
                            if (!NavHostController.q(navController, "search")) {
                                NavigationHost.T(host)
                            }
                            return Unit
                        }
                    }
                }
                // Otherwise NavigationHost.T runs when there is no previous entry, and a plain pop
                // happens when there is one.
                if (navController.previousBackStackEntry == null) {
                    NavigationHost.T(host)
                } else {
                    navController.popBackStack()
                }
                return Unit
            }
            27 -> {
                (captured2 as Function1<Int, Any?>).invoke(((captured3 as MutableState<*>).value as Number).toInt())
                (captured1 as () -> Any?).invoke()
                return Unit
            }
            28 -> {
                val owner = captured1 as androidx.compose.ui.platform.a_2
                // Removes the attach-state listener from the owner, then removes captured3 from
                // b1.c.A(owner).a.
                owner.removeOnAttachStateChangeListener(captured2 as L0_2)
                val listener = captured3 as x.a_2
                b1.c.A(owner).a.remove(listener)
                return Unit
            }
            else -> {
                (captured3 as MutableState<Boolean>).value = true
                // Reached for id 4 and any id outside 0 to 28; captured3 is set to true before the
                // boolean in captured2 is passed to the callback.
                val isConnected = captured2 as Boolean
                (captured1 as ConnectivityCallback).invoke(isConnected)
                return Unit
            }
        }
    }
}
