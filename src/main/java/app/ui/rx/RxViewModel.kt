package app.ui.rx

import androidx.lifecycle.U_2
import app.ordering.ErrorConsumer
import app.settings.callbacks.CallbackDispatcher

// Base view model that keeps its Rx subscriptions until it is cleared.
abstract class RxViewModel : U_2() {
    @JvmField
    val tag: String = javaClass.simpleName

    @JvmField
    val disposables = Ob.a_2(0)

    @JvmField
    val noopConsumer = UnitConsumer.NOOP_CONSUMER_ALT

    @JvmField
    val completeAction = UnitSupplier.NOOP_SUPPLIER_ALT

    @JvmField
    val errorAction = ErrorConsumer(this, 21)

    fun subscribeTo(
        observable: Nb.e_2,
        onError: (Throwable) -> Any? = errorAction,
        onNext: (Any) -> Any? = noopConsumer
    ) {
        // Subscribes without a scheduler, so callbacks run on whatever thread the source emits on.
        val observer = Tb.d_2(CallbackDispatcher(onNext), CallbackDispatcher(onError), FunctionRunnable(completeAction, 2))
        observable.a(observer)
        disposables.c(observer)
    }

    /**
     * Disposes every subscription when the view model is cleared; a container already disposed is
     * left as is.
     */
    override fun b() {
        val activeDisposables = disposables
        if (activeDisposables.b) {
            return
        }
        activeDisposables.a()
    }

    /**
     * Single results are tracked in the same container and disposed when the view model is
     * cleared.
     */
    fun subscribeSingle(observable: Nb.m_2, onError: (Throwable) -> Any?, onSuccess: (Any) -> Any?): Tb.c {
        val observer = Tb.c(CallbackDispatcher(onSuccess), CallbackDispatcher(onError), 1)
        observable.b(observer)
        disposables.c(observer)
        return observer
    }
}
