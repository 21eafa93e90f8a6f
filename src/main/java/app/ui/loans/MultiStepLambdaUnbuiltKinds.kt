/*
 * Acts as one shared one-argument function: the id fixed at construction picks the branch of
 * invoke and fixes which types the untyped fields state, action and subject must hold. Each
 * secondary constructor pins an id or takes one and maps its arguments into those three slots;
 * invoke casts them back, so a constructor and its branch must agree on slot order, or a
 * ClassCastException follows. Branches update Compose states, launch coroutine tasks, fill lazy
 * lists, route drag-and-drop nodes or set graphics-layer values. Most return Unit; a few return a
 * flag, a traversal decision, a view or a disposable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.loans

import android.content.Context
import android.os.Build
import android.view.DragEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.compose.foundation.lazy.LazyListScope
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView
import app.ui.account.ConfirmedActionTask
import app.ui.account.LoggedInCallback
import app.ui.account.QuerySubmitTask
import app.ui.account.ToggleSettingTask
import app.ui.countries.CountryItemContent
import app.ui.effects.DisposeResult
import app.ui.explore.ExploreStep
import app.ui.explore.ItemSelectionTask
import app.ui.filters.updateFilterCodes
import app.ui.headers.HeaderSingletons
import app.ui.library.CountrySelectedCallback
import app.ui.loans.ListItemContent
import app.ui.preview.ViewSetupRunnable
import app.ui.results.ResultProcessTask
import app.ui.scanner.SelectionState
import app.ui.scanner.TextAnalyzer
import app.ui.search.SearchType
import app.ui.sheets.SheetUpdateTask
import com.dorbelia.core.models.AuthProvider
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.CustomTokenLoginResponse
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.GenreShelf
import com.dorbelia.core.models.Reservation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavBackStackEntry
import T0.a
import T0.b
import T0.h
import T0.i
import T0.m
import o0.a
import o0.h
import o0.i
import T0.q
import settle.W

/**
 * MultiStepLambda's ids but 26 (nothing builds them: TextAnalyzer's kin, app.ui.kit... stand nowhere): kept out.
 * One function object shared by several callbacks; [id] selects which behaviour [invoke] runs.
 */
class MultiStepLambdaUnbuiltKinds private constructor(
    @JvmField val id: Int,
    @JvmField val state: Any?,
    @JvmField val action: Any?,
    @JvmField val subject: Any?,
) : Function1<Any?, Any?> {

    /**
     * Pins id 1: first and third become the Boolean flags that kind 1 clears, and second becomes
     * the String? state holding the last text.
     */
    constructor(
        first: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
    ) : this(1, first, second, third)

    /**
     * Pins id 9: kind 9 takes the context from subject and the LoggedInCallback from state.
     */
    constructor(
        context: Context,
        loggedInCallback: LoggedInCallback,
        scope: CoroutineScope,
        viewModel: MainViewModel,
        callback: Function1<*, *>,
    ) : this(9, loggedInCallback, callback, context)

    /**
     * The three id-taking constructors differ only in argument order and declared types, so the
     * caller must pass the id whose branch casts the fields to the types supplied.
     */
    constructor(action: Any?, state: MutableState<*>, subject: Any?, id: Int) :
        this(id, state, action, subject)

    constructor(action: Any?, subject: Any?, state: Any?, id: Int) :
        this(id, state, action, subject)

    constructor(subject: Any?, action: Function1<*, *>, state: Any?, id: Int) :
        this(id, state, action, subject)

    /**
     * Pins id 3: items sets the row count and content types; others and action go into each row's
     * content.
     */
    constructor(items: List<*>, others: List<*>, action: Function1<*, *>) :
        this(3, others, action, items)

    /**
     * Pins id 13: onFailure lands in action, onToken in subject and onSuccess in state, the slots
     * kind 13 calls them from.
     */
    constructor(onFailure: Function0<*>, onToken: Function2<*, *, *>, onSuccess: Function0<*>) :
        this(13, onSuccess, onFailure, onToken)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        // An id without its own branch, including 16 to 18 and 26, falls to the else branch and is
        // treated as a graphics-layer update.
        return when (id) {
            0 -> {
                // Kind 0 calls action with the reservation's materialId only while the flag in
                // state is true.
                if ((state as MutableState<Boolean>).value) {
                    (action as (Any?) -> Any?)((subject as Reservation).materialId)
                }
                Unit
            }
            1 -> {
                val text = it as String
                val first = state as MutableState<Boolean>
                val current = action as MutableState<String?>
                // A flag is cleared only when it is set and the text differs from the stored one:
                // with current "ab", "abc" clears a set flag, while "ab" again leaves it.
                if (first.value && text != current.value) {
                    first.value = false
                }
                val second = subject as MutableState<Boolean>
                if (second.value && text != current.value) {
                    second.value = false
                }
                // The store must follow both comparisons; storing first would make text equal
                // current, and no flag would ever clear.
                current.value = text
                Unit
            }
            2 -> {
                val canvas = (it as V0.d_2).U().w()
                val holder = action as F1.o_2
                // A GONE view is not drawn; otherwise o0 is true only around the draw.
                if (holder.view.visibility != View.GONE) {
                    holder.o0 = true
                    // When Z is not an AndroidComposeView the draw is skipped, but o0 is still set
                    // and reset.
                    val view = (subject as LayoutNode).Z as? AndroidComposeView
                    if (view != null) {
                        val nativeCanvas = canvas.nativeCanvas
                        view.androidViewsHandler
                        (state as F1.o_2).draw(nativeCanvas)
                    }
                    holder.o0 = false
                }
                Unit
            }
            3 -> {
                val scope = it as LazyListScope
                // The header is added before the rows W adds, so it comes first in the list.
                o0.q_2.g(scope, null, HeaderSingletons.header, 3)
                val items = subject as List<*>
                val size = items.size
                val contentType = ContentTypeLambda(9, items)
                val content = ListItemContent(items, state as List<*>, action as (Any?) -> Any?, 1)
                scope.W(size, null, contentType, composableLambdaInstance(-632812321, true, content))
                Unit
            }
            4 -> {
                val scope = it as LazyListScope
                val countries = subject as List<*>
                val size = countries.size
                val contentType = ContentTypeLambda(10, countries)
                // Kind 4 mirrors kind 3 without a header; the Country in state goes to each row's
                // content.
                val content = CountryItemContent(countries, action as (Any?) -> Any?, state as Country, countries)
                scope.W(size, null, contentType, composableLambdaInstance(-632812321, true, content))
                Unit
            }
            5 -> {
                val element = action
                // The check is by identity: when action is the Jc.h_2.l object nothing happens;
                // otherwise a non-null result of Mc.a_2.a goes with the context from state to
                // Hc.F_2.r.
                if (element !== Jc.h_2.l) {
                    val channel = subject as Jc.f_2
                    val context = (state as Qc.e_2).a
                    val exception = Mc.a_2.a(channel.b, element, null)
                    if (exception != null) {
                        Hc.F_2.r(context, exception)
                    }
                }
                Unit
            }
            6 -> {
                val holder = action as K0.h_2
                val key = subject
                // Each key may enter holder.b once; a second use throws IllegalArgumentException
                // before anything changes.
                if (holder.b.containsKey(key)) {
                    throw IllegalArgumentException("Key $key was used multiple times ")
                }
                // The key leaves holder.a before the entry is put under it in holder.b; the branch
                // returns K0.g_2's result.
                holder.a.remove(key)
                val entry = state as K0.f_2
                holder.b.put(key, entry)
                K0.g_2(entry, holder, key)
            }
            7 -> {
                // Action runs with the index before SheetUpdateTask is launched on the scope in
                // subject.
                val index = (it as Number).toInt()
                (action as (Any?) -> Any?)(index)
                val sheetState = state as ModalBottomSheetState
                (subject as CoroutineScope).launch { SheetUpdateTask(sheetState).run() }
                Unit
            }
            8 -> {
                // Kind 8 is kind 5 without the sentinel check, with the context cast straight from
                // state.
                val exception = Mc.a_2.a(action as (Any?) -> Unit, subject, null)
                if (exception != null) {
                    Hc.F_2.r(state as CoroutineContext, exception)
                }
                Unit
            }
            9 -> {
                val context = subject as Context
                // API 22 and later use removeAllCookies with a null callback, which reports no
                // completion, then flush; older versions clear cookies inside a CookieSyncManager
                // start, stop and sync cycle. Either way the callback then gets false.
                if (Build.VERSION.SDK_INT >= 22) {
                    CookieManager.getInstance().removeAllCookies(null)
                    CookieManager.getInstance().flush()
                } else {
                    val c = CookieSyncManager.createInstance(context)
                    c.startSync()
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.removeAllCookie()
                    cookieManager.removeSessionCookie()
                    c.stopSync()
                    c.sync()
                }
                (state as LoggedInCallback).invoke(false)
                Unit
            }
            10 -> {
                // The state takes the new value synchronously; ToggleSettingTask runs in the
                // coroutine launched on action's scope.
                val enabled = it as Boolean
                (state as MutableState<Boolean>).value = enabled
                val context = subject as Context
                (action as CoroutineScope).launch { ToggleSettingTask(context, enabled).run() }
                Unit
            }
            11 -> {
                // True launches ConfirmedActionTask with the function in subject; false only sets
                // the state flag to true.
                if (it as Boolean) {
                    val confirmed = subject as (Any?, Any?) -> Any?
                    (action as CoroutineScope).launch { ConfirmedActionTask(confirmed).run() }
                } else {
                    (state as MutableState<Boolean>).value = true
                }
                Unit
            }
            12 -> {
                val text = it as String
                val viewModel = subject as MainViewModel
                val holder = state as MutableState<*>
                (action as CoroutineScope).launch { QuerySubmitTask(viewModel, text, holder).run() }
                Unit
            }
            13 -> {
                val response = it as CustomTokenLoginResponse?
                if (response == null || !response.success) {
                    (action as () -> Any?)()
                }
                // A null or unsuccessful response has already run onFailure; success with a token
                // calls onToken with AuthProvider.Firebase and the token, then onSuccess. Success
                // with a null token runs neither.
                if (response != null && response.success && response.token != null) {
                    val provider = AuthProvider.Firebase
                    val token = response.token
                    (subject as (Any?, Any?) -> Any?)(provider, token)
                    (state as () -> Any?)()
                }
                Unit
            }
            14 -> {
                val node = it as P0.d_2
                val consumed = action as Ref.BooleanRef
                val previous = consumed.element
                // A true answer from w0 for the event in subject adds the node to set b of the
                // manager found from the node in state.
                val isConsumed = node.w0(subject as A.n)
                if (isConsumed) {
                    (i1.f_2.A(state as P0.d_2).getDragAndDropManager() as androidx.compose.ui.platform.k0_2).b
                        .add(node)
                }
                // The flag only accumulates: once any node returned true, later false results keep
                // it true.
                consumed.element = previous or isConsumed
                true
            }
            15 -> {
                val node = it as i1.i0_2
                // Only P0.d_2 nodes already in the manager's set b, as kind 14 adds them, are
                // checked.
                if (node is P0.d_2 &&
                    (i1.f_2.A(subject as P0.d_2).getDragAndDropManager() as androidx.compose.ui.platform.k0_2).b
                        .contains(node)
                ) {
                    val event = (state as A.n).b as DragEvent
                    // The first node passing G.c.q at the event's x and y is stored in the
                    // ObjectRef and stops the traversal.
                    if (G.c.q(node, com.bumptech.glide.d_2.q(event.x, event.y))) {
                        (action as Ref.ObjectRef<Any?>).element = node
                        return i1.h0_2.CancelTraversal
                    }
                }
                i1.h0_2.ContinueTraversal
            }
            // Kinds 16 (the Microsoft sign-in result), 17 and 18 (the search filters' language and genre shelf chips) are in MultiStepLambda.kt.
            19 -> {
                // Nothing happens for a null argument or when navigator.m() already contains
                // fragment.p0.
                if (it != null) {
                    val navigator = action as Y3.l_2
                    val fragment = subject as androidx.fragment.app.t_2
                    if (!(navigator.m() as Iterable<*>).contains(fragment.p0)) {
                        val viewOwner = fragment.u()
                        viewOwner.c()
                        val lifecycle = viewOwner.e
                        // The enum order lets CREATED and every later state pass.
                        if (lifecycle.e >= androidx.lifecycle.o_2.CREATED) {
                            lifecycle.c1(navigator.h.invoke(state as NavBackStackEntry) as androidx.lifecycle.t_2)
                        }
                    }
                }
                Unit
            }
            20 -> {
                V9.f_2.A(action as V9.f_2, it as Z3.k, subject as Z3.C_2, state as Z3.C_2)
            }
            21 -> {
                (action as (Any?) -> Any?)(it)
                val target = state as k0.D_2
                (subject as CoroutineScope).launch { ItemSelectionTask(target, it).run() }
                Unit
            }
            22 -> {
                val value = it as v1.v_2
                (state as MutableState<v1.v_2>).value = value
                val annotated = value.a
                // Action fires only when the text differs from subject, the String fixed at
                // construction, not the previous state value: with subject "cat", each "cat" is
                // skipped.
                if ((subject as String?) != annotated.a) {
                    (action as (Any?) -> Any?)(annotated.a)
                }
                Unit
            }
            23 -> {
                val ctx = it as Context
                val previewView = Z.j_2(ctx)
                val mainExecutor = V1.i_2.getMainExecutor(ctx)
                val future = action as X8.x_2
                val owner = subject as androidx.lifecycle.u_2
                val selector = state as G.A_2
                // The runnable goes to future.c with the main executor; the new preview view is
                // returned.
                future.c(ViewSetupRunnable(future, owner, previewView, mainExecutor, selector, 2), mainExecutor)
                previewView
            }
            24 -> {
                val country = it as Country
                // The value sent is the opposite of the current selection: selected true gives
                // false.
                val enabled = !(subject as SelectionState).selected.value
                (action as CountrySelectedCallback).invoke(country, enabled)
                (state as MutableState<Any?>).value = ExploreStep.ExploreLibrary
                Unit
            }
            25 -> {
                val value = it as y0.u1_2
                var z = true
                // Only mapping value 1 clears action, and it makes z false only while the flag in
                // state is true; subject always gets z.
                when (app.main.V_2.`$EnumSwitchMapping$0`[value.ordinal]) {
                    1 -> {
                        (action as MutableState<Any?>).value = null
                        if ((state as MutableState<Boolean>).value) {
                            z = false
                        }
                    }
                    else -> {}
                }
                (subject as MutableState<Any?>).value = z
                true
            }
            27 -> {
                val dispatcher = action as OnBackPressedDispatcher
                val owner = subject as androidx.lifecycle.u_2
                val callback = state as h.c
                // The DisposeResult is built from the same callback that was registered for the
                // owner.
                dispatcher.a(owner, callback)
                DisposeResult(callback, 7)
            }
            28 -> {
                // Kind 28 returns K0.g_2's result, without kind 6's duplicate-key check.
                K0.g_2(action as L0.u_2, subject, state as h0.l_2)
            }
            else -> {
                // A null holder falls back: alpha to b and scale to both h and i at 1f, and origin
                // to m at TransformOrigin.b.
                val scope = it as GraphicsLayerScope
                val alpha = action as i0.d0_2?
                scope.b(if (alpha != null) (alpha.value as Number).toFloat() else 1.0f)
                val scale = subject as i0.d0_2?
                scope.h(if (scale != null) (scale.value as Number).toFloat() else 1.0f)
                scope.i(if (scale != null) (scale.value as Number).toFloat() else 1.0f)
                val origin = state as i0.d0_2?
                scope.m(if (origin != null) (origin.value as TransformOrigin).a else TransformOrigin.b)
                Unit
            }
        }
    }
}
