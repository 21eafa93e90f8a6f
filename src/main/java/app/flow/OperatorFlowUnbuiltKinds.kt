/*
 * Wraps a source flow and, chosen by kind, sends its values through a collector that wraps the
 * downstream one. Kinds 0 and 3 only wrap. Kind 1 also hands its wrapper a new boolean flag. Kind
 * 2 catches the abort its own wrapper throws, so an early stop ends collection quietly. Any other
 * kind throws.
 */
package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * The kinds of OperatorFlow (OperatorFlow.kt) that nothing constructs, as the first commit has
 * them. Kept out.
 */
class OperatorFlowUnbuiltKinds(
    @JvmField val source: Flow<Any?>,
    @JvmField val argument: Any?,
    @JvmField val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> source.collect(
                OperatorCollectorUnbuiltKinds(
                    0, collector,
                    argument as PreferencesRepository,
                ),
            )

            1 -> {
                // Made anew on each collect call, so every collection starts with the flag false.
                val started = Ref.BooleanRef()
                source.collect(
                    Kc.g_2(
                        started, collector,
                        argument as Kc.z0_2,
                    ),
                )
            }

            // an abort thrown by this collector only ends the collection
            2 -> {
                val whileCollector = OperatorCollectorUnbuiltKinds(argument as Z3.a_2, collector, 2)
                try {
                    source.collect(whileCollector)
                } catch (t: AbortFlowException) {
                    // Identity check: an abort owned by another collector is rethrown so that its
                    // owner ends its own collection.
                    if (t.owner !== whileCollector) throw t
                }
            }

            // Kind 3 builds the wrapper with kind 9, not 3.
            3 -> source.collect(
                OperatorCollectorUnbuiltKinds(
                    9, collector,
                    argument as z5.o_2,
                ),
            )

            else -> throw IllegalStateException("kind $kind")
        }
    }
}
