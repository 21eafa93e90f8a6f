package app.ui.rx

import android.util.Log
import androidx.fragment.app.t_2
import androidx.fragment.app.w_2
import androidx.navigation.fragment.NavHostFragment
import app.callbacks.DispatchAdapter
import app.catalog.ActionDispatcher
import app.library2.FragmentCallback
import app.library2.MultiTypeHandler
import app.ordering.ErrorConsumer
import com.dorbelia.library.MainActivity

// Base fragment that injects itself, keeps Rx subscriptions from onResume to onPause
// and resolves the NavController that hosts it.
abstract class RxFragment : t_2(), ub.b_2 {
    lateinit var childFragmentInjector: app.reader.L_2

    lateinit var bag: Ob.a_2

    @JvmField
    val tag: String = javaClass.simpleName

    @JvmField
    val logger: m9.c = m9.c.a()

    @JvmField
    val completeAction = UnitSupplier.NOOP_SUPPLIER

    @JvmField
    val errorAction = ErrorConsumer(this, 20)

    final override fun C(context: w_2) {
        // Inject through the nearest parent fragment, the activity or the application that has an injector.
        var parent: t_2? = m0
        // Walks up parent fragments until one can inject; a null parent means the top of the chain
        // was reached.
        while (parent != null && parent !is ub.b_2) {
            parent = parent.m0
        }
        val injector: ub.b_2 = if (parent != null) {
            parent as ub.b_2
        } else {
            val activity = n()
            if (activity is ub.b_2) {
                activity
            } else {
                // Fails with a NullPointerException rather than the injector message if the
                // fragment has no activity.
                val application = activity!!.application
                if (application !is ub.b_2) {
                    throw IllegalArgumentException("No injector was found for " + javaClass.canonicalName)
                }
                application
            }
        }
        // Injection must run before the superclass attach so injected fields are set when the base
        // class continues.
        injector.a().c(this)
        super.C(context)
    }

    override fun G() {
        v0 = true
    }

    override fun K() {
        m9.c.a().b("$tag onPause")
        // Skips disposal when the container is already disposed, so a repeated pause does nothing.
        if (!bag.b) {
            bag.a()
        }
        v0 = true
    }

    override fun M() {
        m9.c.a().b("$tag onResume")
        // A fresh container is created on every resume because the previous one was disposed on
        // pause.
        bag = Ob.a_2(0)
        v0 = true
        (n() as? MainActivity)?.backPressedHandler =
            ActionDispatcher(
                0,
                this,
                RxFragment::class.java,
                "popChildBackStack",
                "popChildBackStack()Z",
                0,
                19
            )
        // Subclass subscriptions start only after the new container exists, so they are added to
        // it and released on the next pause.
        c0()
    }

    abstract fun c0()

    final override fun a(): app.reader.L_2 = childFragmentInjector

    fun getMainActivity(): MainActivity? = n() as? MainActivity

    // Use the nearest NavHostFragment up the parent chain, or one that a fragment manager
    // on the way points to; otherwise look the controller up from the view.
    fun getNavController(): W3.B_2 {
        var f: t_2? = this
        while (f != null) {
            // A NavHostFragment found directly takes precedence over the primary fragment of its
            // child manager.
            if (f is NavHostFragment) return f.c0()
            val childHost = f.r().x
            if (childHost is NavHostFragment) return childHost.c0()
            f = f.m0
        }
        // Throws IllegalStateException when no host is found and the fragment has no view.
        val view = this.x0 ?: error("Fragment $this does not have a NavController set")
        return S6.h_2.p(view)
    }

    fun popChildBackStackSafely() {
        val tag = tag
        try {
            val preDestination = getNavController().g()
            val preLabel = preDestination?.d

            // Each failed pop is logged and retried, so the loop ends only once the child back
            // stack is empty.
            while ((o().d?.size ?: 0) > 0) {
                try {
                    o().N()
                } catch (exception: Throwable) {
                    Log.e(tag, "popWholeChildBackStack err: ${exception.message ?: ""}")
                    logger.c(exception)
                }
            }

            // The outer controller is popped only after the child back stack is emptied.
            getNavController().o()
            val postDestination = getNavController().g()
            val postLabel = postDestination?.d
            m9.c.a().b("$tag navigate popBackStack: pre $preLabel post $postLabel")
        } catch (exception: Throwable) {
            val message = "popBackStack err: ${exception.message ?: ""}"
            Log.e(tag, message)
            m9.c.a().b("$tag $message")
        }
    }

    fun getFormattedString(
        resource: Int,
        vararg placeholders: String
    ): String = if (placeholders.isEmpty()) {
        s().getString(resource)
    } else {
        s().getString(resource, *placeholders)
    }

    fun subscribeSingle(
        observable: Nb.m_2,
        onError: (Throwable) -> Any?,
        onSuccess: (Any) -> Any?
    ): Vb.a_2 {
        val callback = DispatchAdapter(this, 29)
        // Throws before subscribing if the scheduler is null, so nothing is added to the
        // container.
        val scheduler = Mb.c.a ?: throw NullPointerException("scheduler == null")
        val observer = Vb.a_2(MultiTypeHandler(6, onSuccess), MultiTypeHandler(6, onError))
        // Each subscription step rethrows NullPointerException as is and wraps any other failure.
        try {
            val scheduledObserver = Vb.b_2(observer, scheduler)
            try {
                observable.b(Ub.d_2(scheduledObserver, callback))
            } catch (exception: NullPointerException) {
                throw exception
            } catch (exception: Throwable) {
                Y6.l_2.L(exception)
                // Wrapping keeps the original failure as the cause while callers see only
                // NullPointerException.
                throw NullPointerException("subscribeActual failed").apply { initCause(exception) }
            }
        } catch (exception: NullPointerException) {
            throw exception
        } catch (exception: Throwable) {
            Y6.l_2.L(exception)
            throw NullPointerException("subscribeActual failed").apply { initCause(exception) }
        }
        // The observer is added only after subscribing succeeds and is disposed on the next pause.
        bag.c(observer)
        return observer
    }

    companion object {
        @JvmStatic
        fun subscribeWith(
            component: RxFragment,
            observable: Nb.e_2,
            onNext: (Any) -> Any?
        ) {
            val errorAction = component.errorAction
            val completeAction = component.completeAction

            val source = observable.k(FragmentCallback(component, 8))
            val scheduler = Mb.c.a ?: throw NullPointerException("scheduler == null")
            val scheduledSource = source.o(scheduler)
            val observer = Tb.d_2(
                MultiTypeHandler(6, onNext),
                MultiTypeHandler(6, errorAction),
                FunctionRunnable(completeAction, 0)
            )
            scheduledSource.a(observer)

            // Relies on the container made in onResume; calling this before the first resume
            // throws because the lateinit field is unset.
            component.bag.c(observer)
        }
    }
}
