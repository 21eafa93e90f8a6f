package app.ui.rx

import android.util.Log
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.callbacks.DispatchAdapter
import app.catalog.ActionDispatcher
import app.library2.MultiTypeHandler
import com.dorbelia.library.MainActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

// Base fragment that injects itself, keeps Rx subscriptions from onResume to onPause
// and resolves the NavController that hosts it.
abstract class RxFragment : Fragment(), HasAndroidInjector {
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    lateinit var bag: CompositeDisposable

    @JvmField
    val tag: String = javaClass.simpleName

    @JvmField
    val logger: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    @JvmField
    val completeAction = UnitSupplier.NOOP_SUPPLIER

    @JvmField
    val errorAction: (Throwable) -> Any? = { error ->
        Log.e(tag, error.message ?: "", error)
        logger.recordException(error)
    }

    final override fun onAttach(context: Context) {
        // Inject through the nearest parent fragment, the activity or the application that has an injector.
        var parent: Fragment? = parentFragment
        // Walks up parent fragments until one can inject; a null parent means the top of the chain
        // was reached.
        while (parent != null && parent !is HasAndroidInjector) {
            parent = parent.parentFragment
        }
        val injector: HasAndroidInjector = if (parent != null) {
            parent as HasAndroidInjector
        } else {
            val activity = activity
            if (activity is HasAndroidInjector) {
                activity
            } else {
                // Fails with a NullPointerException rather than the injector message if the
                // fragment has no activity.
                val application = activity!!.application
                if (application !is HasAndroidInjector) {
                    throw IllegalArgumentException("No injector was found for " + javaClass.canonicalName)
                }
                application
            }
        }
        // Injection must run before the superclass attach so injected fields are set when the base
        // class continues.
        injector.androidInjector().inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        FirebaseCrashlytics.getInstance().log("$tag onPause")
        // Skips disposal when the container is already disposed, so a repeated pause does nothing.
        if (!bag.isDisposed) {
            bag.dispose()
        }
        super.onPause()
    }

    override fun onResume() {
        FirebaseCrashlytics.getInstance().log("$tag onResume")
        // A fresh container is created on every resume because the previous one was disposed on
        // pause.
        bag = CompositeDisposable()
        super.onResume()
        // A resumed screen ends the start's splash (MainActivity holds its draws until then), also
        // when the activity was recreated on another screen than home (a language change).
        (activity as? MainActivity)?.showProgressBar(false)
        (activity as? MainActivity)?.backPressedHandler =
            ActionDispatcher(19, this) as () -> Boolean
        // Subclass subscriptions start only after the new container exists, so they are added to
        // it and released on the next pause.
        setupBindings()
    }

    abstract fun setupBindings()

    final override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector

    fun getMainActivity(): MainActivity? = activity as? MainActivity

    /** The same, as a property (Kotlin callers read it so). */
    val mainActivity: MainActivity?
        @JvmName("mainActivityOrNull") get() = getMainActivity()

    // Use the nearest NavHostFragment up the parent chain, or one that a fragment manager
    // on the way points to; otherwise look the controller up from the view.
    fun getNavController(): NavController {
        var fragment: Fragment? = this
        while (fragment != null) {
            // A NavHostFragment found directly takes precedence over the primary fragment of its
            // child manager.
            if (fragment is NavHostFragment) return fragment.navController
            val childHost = fragment.parentFragmentManager.primaryNavigationFragment
            if (childHost is NavHostFragment) return childHost.navController
            fragment = fragment.parentFragment
        }
        // Throws IllegalStateException when no host is found and the fragment has no view.
        val view = this.view ?: error("Fragment $this does not have a NavController set")
        return Navigation.findNavController(view)
    }

    fun popChildBackStackSafely() {
        val tag = tag
        try {
            val preDestination = getNavController().currentDestination
            val preLabel = preDestination?.label

            // A failed pop is logged and ends the method, so the loop ends once the child back
            // stack is empty or a pop fails.
            while (childFragmentManager.backStackEntryCount > 0) {
                try {
                    childFragmentManager.popBackStackImmediate()
                } catch (exception: Throwable) {
                    Log.e(tag, "popWholeChildBackStack err: ${exception.message ?: ""}")
                    logger.recordException(exception)
                    return
                }
            }

            // The outer controller is popped only after the child back stack is emptied.
            getNavController().popBackStack()
            val postDestination = getNavController().currentDestination
            val postLabel = postDestination?.label
            FirebaseCrashlytics.getInstance().log("$tag navigate popBackStack: pre $preLabel post $postLabel")
        } catch (exception: Throwable) {
            val message = "popBackStack err: ${exception.message ?: ""}"
            Log.e(tag, message)
            FirebaseCrashlytics.getInstance().log("$tag $message")
        }
    }

    fun getFormattedString(
        resource: Int,
        vararg placeholders: String
    ): String = if (placeholders.isEmpty()) {
        resources.getString(resource)
    } else {
        resources.getString(resource, *placeholders)
    }

    fun <T : Any> subscribeSingle(
        observable: Single<T>,
        onError: (Throwable) -> Any?,
        onSuccess: (T) -> Any?
    ): Disposable {
        // Results reach the fragment on the main thread only while it is not being removed.
        val observer = observable.filter(DispatchAdapter(this, 29))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MultiTypeHandler(6, onSuccess as (Any) -> Unit), MultiTypeHandler(6, onError as (Any) -> Unit))
        // The observer is added only after subscribing succeeds and is disposed on the next pause.
        bag.add(observer)
        return observer
    }

    companion object {
        @JvmStatic
        fun <T : Any> subscribeWith(
            component: RxFragment,
            observable: Observable<T>,
            onNext: (T) -> Any?
        ) {
            val errorAction = component.errorAction
            val completeAction = component.completeAction

            val source = observable.filter { !component.isRemoving }
            val scheduledSource = source.observeOn(AndroidSchedulers.mainThread())
            val observer = scheduledSource.subscribe(
                MultiTypeHandler(6, onNext as (Any) -> Unit),
                MultiTypeHandler(6, errorAction as (Any) -> Unit),
                FunctionRunnable(completeAction, 0)
            )

            // Relies on the container made in onResume; calling this before the first resume
            // throws because the lateinit field is unset.
            component.bag.add(observer)
        }
    }
}
