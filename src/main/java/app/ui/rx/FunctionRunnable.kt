/*
 * Wraps a zero-argument callback as an RxJava Action for onComplete handlers; every kind branch
 * invokes it identically and discards its return value.
 */
package app.ui.rx

// Rx action that invokes a zero-argument callback.
class FunctionRunnable(
    @JvmField val action: () -> Any?,
    @JvmField val kind: Int
) : io.reactivex.rxjava3.functions.Action {
    override fun run() {
        when (kind) {
            0 -> run {
                action.invoke()
            }
            1 -> run {
                action.invoke()
            }
            else -> run {
                action.invoke()
            }
        }
    }
}
