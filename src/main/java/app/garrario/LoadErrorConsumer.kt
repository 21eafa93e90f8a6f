/*
 * Publishes a Throwable's message on the view model's errorSubject. Kind 0 does this for every
 * error. Any other kind does it for all errors but RetryExhaustedException, so running out of
 * getCode's tries shows no message.
 */
package app.garrario

import io.reactivex.rxjava3.functions.Consumer
import app.library2.RetryExhaustedException

public class LoadErrorConsumer(
    public val viewModel: GarraRioViewModel,
    public val kind: Int,
) : Consumer<Any> {
    public override fun accept(item0: Any) {
        when (kind) {
            0 -> {
                val error: Throwable = item0 as Throwable
                viewModel.errorSubject.onNext(error.message ?: "")
                Unit
            }
            else -> {
                val error: Throwable = item0 as Throwable
                // A null message is published as the empty string.
                if (error !is RetryExhaustedException) {
                    viewModel.errorSubject.onNext(error.message ?: "")
                }
                Unit
            }
        }
    }
}
