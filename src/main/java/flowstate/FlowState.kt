package flowstate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.reactivex.rxjava3.core.Observable

/** A stream as Compose state, as HomeScreens.HomeScreen collects the view model's streams. */
object FlowState {
    /**
     * [source] (an Observable, or a Lazy of one as LoanViewModel holds its live lists) as a state that
     * starts at [initial] and takes each value it emits. It subscribes to the source it is first given
     * and stays subscribed while the caller is in composition.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> collectAsState(source: Any?, initial: T, composer: Composer): MutableState<T> {
        val block: @Composable () -> MutableState<T> = {
            val state = remember { mutableStateOf(initial) }
            DisposableEffect(Unit) {
                val upstream = (if (source is Lazy<*>) source.value else source) as Observable<T>
                val subscription = upstream.subscribe({ state.value = it }, {})
                onDispose { subscription.dispose() }
            }
            state
        }
        return (block as (Composer, Int) -> MutableState<T>)(composer, 0)
    }
}
