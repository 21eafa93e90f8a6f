package app.garrario

import app.library2.RetryExhaustedException

/**
 * Kind 0 reports every error; other kinds stay quiet on RetryExhaustedException.
 */
public class LoadErrorConsumer(
    public val viewModel: GarraRioViewModel,
    public val kind: Int,
) : Qb.d_2<Any> {
    public override fun b(item0: Any) {
        when (kind) {
            0 -> {
                val error: Throwable = item0 as Throwable
                viewModel.errorSubject.B(error.message ?: "")
                Unit
            }
            else -> {
                val error: Throwable = item0 as Throwable
                // Retry exhaustion is left unreported here, so those failures do not show in
                // errorSubject.
                if (error !is RetryExhaustedException) {
                    viewModel.errorSubject.B(error.message ?: "")
                }
                Unit
            }
        }
    }
}
