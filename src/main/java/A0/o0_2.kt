// Settles an R8-merged lambda class: R8 folded several no-argument lambdas into this one class,
// told apart by [kind]. The first commit's calls stay as written.
package A0

import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference

/**
 * Kind 22: the cleanup of kotlinx-coroutines-rx3's ObservableSource.asFlow (its
 * `awaitClose { disposableRef.getAndSet(Disposable.disposed())?.dispose() }`), [captured] being that
 * reference. Every other kind (21, 23: a remembered click action; 0: the library's flow provider,
 * as the library route builds it) calls the function it captured and returns its result.
 */
class o0_2(@JvmField val captured: Any?, @JvmField val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        22 -> (captured as AtomicReference<Disposable?>).getAndSet(Disposable.disposed())?.dispose()
        else -> (captured as () -> Any?).invoke()
    }
}
