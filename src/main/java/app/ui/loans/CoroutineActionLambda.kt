/*
 * Sets a loading flag to true, then launches a coroutine in the given scope and hands
 * LoanCheckCoroutine the callback, the reservation, a second state and that same loading flag. The
 * secondary constructor fixes caseIndex to 0, the only case invoke handles, and any other index
 * throws.
 */
package app.ui.loans

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.Reservation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Several click handlers sharing one class; [caseIndex] selects which body runs. */
class CoroutineActionLambda(
    val scope: Any?,
    val stateA: Any?,
    val stateB: Any?,
    val extra: Any?,
    val payload: Any?,
    val caseIndex: Int,
) : () -> Unit {

    /**
     * The parameter order differs from the primary constructor, because stateB comes after payload
     * here.
     */
    constructor(
        scope: CoroutineScope,
        stateA: MutableState<*>,
        extra: Function3<*, *, *, *>,
        payload: Reservation,
        stateB: MutableState<*>,
    ) : this(scope, stateA, stateB, extra, payload, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val isLoading = stateA as MutableState<Boolean>
                // The flag is set before launch, so it is already true when the coroutine starts
                // with this same MutableState.
                isLoading.value = true
                (scope as CoroutineScope).launch(
                    block = LoanCheckCoroutine(
                        extra as (Any?, Any?, Any?) -> Unit,
                        payload as Reservation,
                        stateB as MutableState<Any?>,
                        isLoading,
                        null,
                    ),
                )
            }
            // The other cases, which nothing in the build constructs, are in CoroutineActionLambdaUnbuiltKinds.kt.
            else -> throw IllegalStateException("CoroutineActionLambda case $caseIndex")
        }
    }
}
