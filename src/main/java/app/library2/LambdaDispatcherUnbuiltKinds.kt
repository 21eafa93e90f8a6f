/*
 * Runs one of many small deferred actions chosen by the kind number fixed at construction. Each
 * branch casts the single stored target to the type that kind expects and does its work inside
 * invoke. A target of the wrong type for its kind ends in a ClassCastException. The result depends
 * on the kind: a subject, a boolean, a NavController, a SharedPreferences, a lifecycle owner, a
 * plain value or Unit. Invoke keeps nothing of its own between calls, so it may run more than
 * once, but many kinds change their target.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.library2

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.compose.LazyPagingItems
import app.catalog.ActionDispatcher
import app.callbacks.HolderCallback
import app.books.repo.ConnectivityMonitor
import app.books.repo.NetworkStateObserver
import app.books.repo.SearchRepository
import app.dialogs.DialogAction
import app.velbezo.FragmentFactoryProvider
import app.functions.HolderFunction
import app.menus.MenuCallback
import app.screens.ScreenOwnerProducer
import app.search.SearchOwnerProducer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import ui.aboutseries.AboutSeriesFragmentLambda
import app.settings.SettingsOwnerProducer
import app.reader.ui.SettingsPanel
import app.signup.SignUpNavigationAction
import app.views.ViewAction
import kotlin.jvm.internal.Lambda
import i1.y0
import W3.b
import a4.e
import com.dorbelia.library.R

/**
 * Kinds 1-28 of LambdaDispatcher, which nothing in the build constructs (kind 1, RefsInitializer's
 * licence subject, names unsettled Rx internals; the written RefsInitializerAction stands in); split off
 * from LambdaDispatcher.kt, which keeps kind 0. Stays out of the build.
 */
class LambdaDispatcherUnbuiltKinds(val target: Any?, val kind: Int) : Lambda<Any?>(0), () -> Any? {
    /**
     * Any kind not listed here, 22 among them, takes the last branch and calls the target as a
     * MenuCallback with null.
     */
    override fun invoke(): Any? = when (kind) {
        1 -> {
            val subject = BehaviorSubject.v()
            (target as PlatformCallbackHolder).javaClass
            val observable = Observable.m(lc.v_2.a)
                .map(LibraryFunctions.highestPriorityLicenseFinder)
            val checkoutExtractor = LibraryFunctions.checkoutValueExtractor
            val scheduler = Sb.b_2.c
            // A NullPointerException from subscribing passes through unchanged. Any other
            // throwable goes through the two calls below and is rethrown inside a
            // NullPointerException whose cause is the original, so callers only ever see that one
            // exception type.
            try {
                observable.a(Xb.n(subject, checkoutExtractor, scheduler))
                // When subscribing succeeds, the subject itself is the result handed back to the
                // caller.
                subject
            } catch (e: NullPointerException) {
                throw e
            } catch (t: Throwable) {
                Y6.l_2.L(t)
                b7.g_2.b0(t)
                throw NullPointerException("Actually not, but can't throw other exceptions due to RS")
                    .apply { initCause(t) }
            }
        }
        2 -> {
            val holder = target as ScrollHolder
            // Each update of the holder's source switches to a new inner stream from
            // HolderFunction kind 19, dropping the previous inner stream.
            val observable = holder.source.updates.switchMap(HolderFunction(holder, 19))
            val callback = HolderCallback(holder, 29)
            val scheduler = Sb.b_2.c
            Xb.o_2(observable, callback, scheduler)
        }
        3 -> (target as ScreenOwnerProducer).invoke() as androidx.lifecycle.b0_2
        4 -> {
            val holder = target as LazyPagingItems<*>?
            val first = holder?.e()?.a
            val expected = Z3.z_2.b
            if (first == expected) true else holder?.e()?.c == expected
        }
        5 -> {
            (target as SignUpNavigationAction).invoke()
            Unit
        }
        6 -> {
            (target as SignUpNavigationAction).invoke()
            Unit
        }
        7 -> (target as SettingsOwnerProducer).invoke() as androidx.lifecycle.b0_2
        8 -> {
            val host = target as X0.H_2
            val getItemCount = host.c0
            val mObservableCount = host.Z
            // Raises the observed count by one only when it matches getItemCount: with both at 5
            // it becomes 6, while 4 against 5 is left alone.
            if (getItemCount == mObservableCount.m()) {
                mObservableCount.n(mObservableCount.m() + 1)
            }
            Unit
        }
        9 -> {
            (target as ActionDispatcher).invoke()
            Unit
        }
        10 -> {
            (target as SettingsPanel).content.update()
            Unit
        }
        11 -> {
            val fragment = target as NavHostFragment
            // The controller needs the attached context, so calling this before attachment fails
            // at once with IllegalStateException.
            val context = fragment.context
                ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
            val navController = androidx.navigation.NavController(context)
            navController.setLifecycleOwner(fragment)
            navController.A(fragment.g())
            var bundle: Bundle? = null
            val dialogContext = fragment.requireContext()
            val dialogManager = fragment.childFragmentManager
            val dialogNavigator = Y3.d_2(dialogContext, dialogManager)
            val navigatorProvider = navController.navigatorProvider
            navigatorProvider.a(dialogNavigator)
            val fragmentContext = fragment.requireContext()
            val fragmentManager = fragment.childFragmentManager
            val containerId = fragment.n0
            // A container id of 0 or -1 falls back to the library's nav_host_fragment_container
            // id.
            val resolvedContainerId = if (containerId == 0 || containerId == -1) R.id.nav_host_fragment_container else containerId
            navigatorProvider.a(Y3.l_2(fragmentContext, fragmentManager, resolvedContainerId))
            // A bundle saved earlier under the navControllerState key is handed to the controller
            // before any graph is set, and that key is then bound to a Y3.m_2 built on the
            // controller.
            val bundle2 = (fragment.J0.d as e4.d_2).c("android-support-nav:fragment:navControllerState")
            if (bundle2 != null) {
                navController.v(bundle2)
            }
            (fragment.J0.d as e4.d_2).f("android-support-nav:fragment:navControllerState", Y3.m_2(navController, 0))
            // A graph id saved under the graphId key overrides fragment.Q0, and that key is then
            // bound to a Y3.m_2 built on the fragment.
            val bundle3 = (fragment.J0.d as e4.d_2).c("android-support-nav:fragment:graphId")
            if (bundle3 != null) {
                fragment.Q0 = bundle3.getInt("android-support-nav:fragment:graphId")
            }
            (fragment.J0.d as e4.d_2).f("android-support-nav:fragment:graphId", Y3.m_2(fragment, 1))
            val graphId = fragment.Q0
            val inflater = navController.D
            // A nonzero graph id in Q0 wins. Otherwise the graph id and start-destination
            // arguments come from the fragment arguments, and when that id is also 0 no graph is
            // set.
            if (graphId != 0) {
                navController.setGraph((inflater.value as W3.C_2).b(graphId), null)
            } else {
                val arguments = fragment.f
                val argumentsGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                if (arguments != null) {
                    bundle = arguments.getBundle("android-support-nav:fragment:startDestinationArgs")
                }
                if (argumentsGraphId != 0) {
                    navController.setGraph((inflater.value as W3.C_2).b(argumentsGraphId), bundle)
                }
            }
            navController
        }
        12 -> {
            // Takes the first entry of the list. The result is that entry only when it is a Z3.J_2
            // whose a is REFRESH; otherwise it is null, including for an empty list.
            val last = (((target as Z3.G_2).b.b as Fb.n).d as U9.n).b().firstOrNull()
                as Z3.L_2?
            val match = last as? Z3.J_2
            if (match?.a == Z3.D_2.REFRESH) match else null
        }
        13 -> {
            val flow = (target as a4.b_2).l
            flow.e(Unit)
            Unit
        }
        // True once the emitter's current value is the DISPOSED marker.
        14 -> (target as ObservableEmitter).get() == Rb.a_2.DISPOSED
        15 -> {
            (target as DialogAction).invoke()
            Unit
        }
        16 -> {
            (target as ViewAction).invoke()
            Unit
        }
        17 -> {
            (target as androidx.compose.ui.platform.T_2).b = null
            Unit
        }
        18 -> androidx.lifecycle.O_2.j(target as androidx.lifecycle.b0_2)
        19 -> (target as c1.d_2).c_2
        20 -> (target as c1.g_2).w0()
        21 -> (target as SearchOwnerProducer).invoke() as androidx.lifecycle.b0_2
        // Opens the private preferences file named dorbelia through the repository's context.
        23 -> (target as SearchRepository).context.getSharedPreferences(
            "dorbelia",
            Context.MODE_PRIVATE
        )
        24 -> (target as AboutSeriesFragmentLambda).invoke() as androidx.lifecycle.b0_2
        // True only when the first entry of the grid state's list has the key header_key; an empty
        // list gives null from the safe call, which is not equal, so false.
        25 -> ((((target as LazyGridState).b.value as p0.t_2).f as List<*>).firstOrNull() as p0.u_2?)?.b == "header_key"
        26 -> {
            val state = (target as util.delegate.Z_2).a()
            val layoutNode = state.a
            val count = (layoutNode.o() as C0.e_2).a.c
            // Only a mismatch between e0 and the node count does anything. In that case every
            // entry of state.f gets d set, and LayoutNode.P runs unless layoutNode.o0.d already
            // holds.
            if (state.e0 != count) {
                for (entry in state.f.entries) {
                    (entry.value as g1.w_2).d = true
                }
                if (!layoutNode.o0.d) {
                    LayoutNode.P(layoutNode, false, 3)
                }
            }
            Unit
        }
        27 -> (target as FragmentFactoryProvider).invoke() as androidx.lifecycle.b0_2
        28 -> {
            val owner = target as h1.d_2
            owner.f = false
            // Collecting into a HashSet means a consumer reached from several nodes still has y0
            // called only once.
            val set = HashSet<i1.c>()
            val nodes = owner.d
            val nodeCount = nodes.c
            val nodeEntries = owner.e
            // The count check guards the do-while, which would otherwise read index 0 of an empty
            // vector.
            if (nodeCount > 0) {
                val items = nodes.a
                var i = 0
                do {
                    val layoutNode = items[i] as LayoutNode
                    val entry = nodeEntries.a[i] as h1.h_2
                    val node = layoutNode.n0.f as Modifier.Node
                    // Only nodes with d0 set are passed on, each with the entry at the same index,
                    // so the node and entry vectors must stay the same length.
                    if (node.d0) {
                        h1.d_2.b(node, entry, set)
                    }
                    i++
                } while (i < nodeCount)
            }
            // Both vectors are cleared after the walk, so each queued node is handled once per
            // invoke.
            nodes.g()
            nodeEntries.g()
            val others = owner.b
            val otherCount = others.c
            val otherEntries = owner.c
            if (otherCount > 0) {
                val items = others.a
                var i = 0
                do {
                    val other: Modifier.Node = items[i] as i1.c
                    val entry = otherEntries.a[i] as h1.h_2
                    if (other.d0) {
                        h1.d_2.b(other, entry, set)
                    }
                    i++
                } while (i < otherCount)
            }
            others.g()
            otherEntries.g()
            // Consumers run only after both vector pairs have been walked and cleared.
            for (consumer in set) {
                consumer.y0()
            }
            Unit
        }
        else -> {
            (target as MenuCallback).invoke(null)
            Unit
        }
    }
}
