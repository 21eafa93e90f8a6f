package app.callbacks

import io.reactivex.rxjava3.functions.Consumer

/**
 * DispatchAdapter's kind 14, the one the app builds (DispatchAdapter(callback)): an Rx Consumer
 * that hands each value to the wrapped function.
 */
class FunctionConsumer(@JvmField val target: (Any) -> Any?) : Consumer<Any> {

    override fun accept(o: Any) {
        target.invoke(o)
    }
}
