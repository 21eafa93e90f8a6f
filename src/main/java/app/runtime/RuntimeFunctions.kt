package app.runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Compose runtime calls (states, effects, scopes) of hand-written compiled Compose. */
object RuntimeFunctions {
    @JvmStatic
    fun <T> stateOf(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = runtime.Effects.mutableStateOf(value, policy)

    @JvmStatic
    fun <T> derivedOf(calculation: () -> T): State<T> = runtime.Effects.derivedStateOf(calculation)

    /** LaunchedEffect(key, block); [block] is the compiled suspend lambda. */
    @JvmStatic
    fun launchedEffect(key: Any?, block: Any, composer: Composer) = runtime.Effects.launchedEffect(composer, key, block)

    /** The coroutine scope of the composition (what rememberCoroutineScope remembers). */
    @JvmStatic
    fun createScope(composer: Composer): CoroutineScope = runtime.Effects.createCoroutineScope(composer)

    /** Flow.collectAsState(initial, context); a null context is the default empty one. */
    @JvmStatic
    fun <T> collectState(flow: Flow<T>, initial: T, context: CoroutineContext?, composer: Composer, changed: Int): State<T> {
        val call: @Composable () -> State<T> = { flow.collectAsState(initial, context ?: EmptyCoroutineContext) }
        @Suppress("UNCHECKED_CAST")
        return (call as (Composer, Int) -> State<T>).invoke(composer, 0)
    }
}
