/*
 * Keeps up to nine values in generic slots and reads them differently for each kind when invoked.
 * The save kind passes its slots to SafeActionCoroutine inside a coroutine launched on the stored
 * scope and returns Unit at once. The comparison kind reads eight MutableStates and returns a
 * Boolean. invoke is typed as returning Any, so a caller must know which kind it built.
 */
package app.librarycard

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import com.dorbelia.core.models.FilterType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

/**
 * switchCase selects the action: 0 runs a flow-backed save (the library-card results' save), 1
 * reports whether filters differ from the applied ones. Each public constructor fixes its own
 * switchCase and parameter layout. The merged class's kinds 2 (a group request) and 3 (a loan
 * request) are in UiActionLambdaOtherKinds.kt.
 */
class UiActionLambda private constructor(
    val switchCase: Int,
    val value: MutableState<*>,
    val param3: MutableState<*>,
    val param4: Any?,
    val param5: Any?,
    val param6: Any?,
    val param7: Any?,
    val param8: Any?,
    val param9: Any?
) : Lambda<Any>(0), Function0<Any> {

    /**
     * Slot layout here: value and param3 hold the edited and applied filter maps, param4 and
     * param5 the current and applied pairs, and param6/param7 and param8/param9 two Boolean pairs.
     */
    constructor(
        value: MutableState<*>,
        param3: MutableState<*>,
        param4: MutableState<*>,
        param5: MutableState<*>,
        param6: MutableState<*>,
        param7: MutableState<*>,
        param8: MutableState<*>,
        param9: MutableState<*>
    ) : this(1, value, param3, param4, param5, param6, param7, param8, param9)

    /**
     * Arguments go to slots by name, not by position: the scope goes to param5, the flow factory
     * to param6, and param3 and param4 become the results list and the failure flag.
     */
    constructor(
        param5: CoroutineScope,
        value: MutableState<*>,
        param6: (List<*>) -> Flow<Any?>,
        param7: () -> Unit,
        param8: () -> Unit,
        param9: (String) -> Unit,
        param3: MutableState<*>,
        param4: MutableState<*>
    ) : this(0, value, param3, param4, param5, param6, param7, param8, param9)

    override fun invoke(): Any {
        when (switchCase) {
            0 -> {
                val flag = value as MutableState<Boolean>
                // busy is set to true before the coroutine starts, and it stays true until
                // SafeActionCoroutine's run clears it.
                flag.value = true
                val safeAction = SafeActionCoroutine(
                    saveFlow = param6 as (List<*>) -> Flow<Any?>,
                    onSaved = param7 as () -> Unit,
                    onFinished = param8 as () -> Unit,
                    showError = param9 as (String) -> Unit,
                    results = param3,
                    busy = flag,
                    failed = param4 as MutableState<Boolean>
                )
                (param5 as CoroutineScope).launch {
                    safeAction.run()
                }
            }
            1 -> {
                for ((key, value2) in value.value as Map<FilterType, List<Any?>>) {
                    // An edited key with no entry in the applied map is compared with an empty
                    // list, so it counts as changed only if its own list is non-empty.
                    val applied = (param3.value as Map<FilterType, List<Any?>>)[key] ?: emptyList<Any?>()
                    if (applied.size != value2.size) {
                        return true
                    }
                    // Element order and repeat counts are ignored: [a, b] against [b, a] is
                    // unchanged, and so is [a, a, b] against [a, b, b], but [a, a] against [a, b]
                    // differs because b is missing.
                    if (value2.any { it !in applied } || applied.any { it !in value2 }) {
                        return true
                    }
                }
                val current = (param4 as MutableState<Pair<*, *>>).value
                val appliedPair = (param5 as MutableState<Pair<*, *>>).value
                // Pair members are compared with equals, so equal but distinct objects
                // do not count as a change.
                if (current.first != appliedPair.first || current.second != appliedPair.second) {
                    return true
                }
                // The Boolean pairs are checked last, and the first difference found returns true
                // at once.
                if ((param6 as MutableState<Boolean>).value != (param7 as MutableState<Boolean>).value) {
                    return true
                }
                return (param8 as MutableState<Boolean>).value != (param9 as MutableState<Boolean>).value
            }
        }
        // Kind 0 ends here and returns Unit, as does any switchCase other than 0 or 1, which
        // neither public constructor produces.
        return Unit
    }

}
