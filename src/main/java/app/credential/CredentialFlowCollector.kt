package app.credential

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.channels.awaitClose

/**
 * Suspending block that subscribes to [source] within the given producer scope.
 */
class CredentialFlowCollector(
    val source: Nb.g_2<Any?>
) : suspend (Jc.s_2<Any?>) -> Unit {

    override suspend fun invoke(scope: Jc.s_2<Any?>) {
        val ref = AtomicReference<Any?>()

        // Values from the source are forwarded into the producer scope, and the subscription is
        // held in ref.
        source.a(Z9.f_2(21, scope, ref))

        // Waits until the scope closes, then runs the cleanup that reads ref.
        scope.awaitClose(A0.o0_2(ref, 22))
    }
}
