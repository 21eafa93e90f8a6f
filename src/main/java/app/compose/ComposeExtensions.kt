package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import io.reactivex.rxjava3.core.Observable

/**
 * State readers for the hand-written compiled Compose code: each collects an Rx stream into
 * composition state, starting from the given initial value until the stream emits.
 */
object ComposeExtensions {
    /** The stream's latest value as read-only state (Compose's subscribeAsState). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> collectState(observable: Observable<out T>, initial: T?, composer: Composer): State<T?> {
        val body: @Composable () -> State<T?> = { observable.subscribeAsState(initial) }
        return (body as (Composer, Int) -> State<T?>)(composer, 0)
    }

    /**
     * The stream's latest value as state the caller may also write; the subscription lives as long
     * as this point of the composition, and a new stream starts again from the initial value.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> collectMutableState(observable: Observable<out T>, initial: T?, composer: Composer): MutableState<T?> {
        val body: @Composable () -> MutableState<T?> = {
            val state = remember(observable) { mutableStateOf(initial) }
            DisposableEffect(observable) {
                val subscription = observable.subscribe { state.value = it }
                onDispose { subscription.dispose() }
            }
            state
        }
        return (body as (Composer, Int) -> MutableState<T?>)(composer, 0)
    }
}
