/*
 * Gives view models one CompositeDisposable: subscribeTo and subscribeSingle subscribe with the
 * caller's handlers wrapped in CallbackDispatcher and add each subscription to it, and onCleared
 * disposes it. In subscribeTo, errors default to logging and recording to Crashlytics, and items
 * default to a no-op.
 */
package app.ui.rx

import android.util.Log
import androidx.lifecycle.ViewModel
import app.settings.callbacks.CallbackDispatcher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

// Base view model that keeps its Rx subscriptions until it is cleared.
abstract class RxViewModel : ViewModel() {
    @JvmField
    val tag: String = javaClass.simpleName

    @JvmField
    val disposables = CompositeDisposable()

    @JvmField
    val noopConsumer = UnitConsumer.NOOP_CONSUMER_ALT

    @JvmField
    val completeAction = UnitSupplier.NOOP_SUPPLIER_ALT

    @JvmField
    val errorAction: (Throwable) -> Any? = { error ->
        Log.e(tag, error.message ?: "", error)
        FirebaseCrashlytics.getInstance().recordException(error)
    }

    /**
     * Defaults apply per argument, so a caller may pass only onError, and completion always runs
     * the no-op supplier.
     */
    fun <T : Any> subscribeTo(
        observable: Observable<T>,
        onError: (Throwable) -> Any? = errorAction,
        onNext: (T) -> Any? = noopConsumer
    ) {
        val observer = observable.subscribe(CallbackDispatcher(onNext as (Any?) -> Unit), CallbackDispatcher(onError as (Any?) -> Unit), FunctionRunnable(completeAction, 2))
        disposables.add(observer)
    }

    /**
     * Disposing the bag cancels every subscription added to it; a disposed CompositeDisposable
     * also disposes anything added later, so subscriptions made after clearing are cancelled at
     * once.
     */
    override fun onCleared() {
        val activeDisposables = disposables
        if (activeDisposables.isDisposed) {
            return
        }
        activeDisposables.dispose()
    }

    fun <T : Any> subscribeSingle(observable: Single<T>, onError: (Throwable) -> Any?, onSuccess: (T) -> Any?): Disposable {
        val observer = observable.subscribe(CallbackDispatcher(onSuccess as (Any?) -> Unit), CallbackDispatcher(onError as (Any?) -> Unit))
        disposables.add(observer)
        return observer
    }
}
