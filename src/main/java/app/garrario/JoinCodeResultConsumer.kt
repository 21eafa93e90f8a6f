/*
 * Consumer bound to a GarraRioViewModel. Kind 0 takes a Throwable and publishes its message on
 * errorSubject, as applyCode's doOnError does. Any other kind takes a Result and publishes its
 * JoinCode on joinedSubject.
 */
package app.garrario

import io.reactivex.rxjava3.functions.Consumer
import app.downloads.Result
import com.dorbelia.core.models.JoinCode

public class JoinCodeResultConsumer(
    public val viewModel: GarraRioViewModel,
    public val kind: Int,
) : Consumer<Any> {
    public override fun accept(item0: Any) {
        when (kind) {
            0 -> {
                val error: Throwable = item0 as Throwable
                // A null message goes out as the empty string, which is also errorSubject's
                // starting value.
                viewModel.errorSubject.onNext(error.message ?: "")
                Unit
            }
            else -> {
                // A Result whose value is null publishes nothing.
                val result: Result<*> = item0 as Result<*>
                (result.value as JoinCode?)?.let { viewModel.joinedSubject.onNext(it) }
                Unit
            }
        }
    }
}
