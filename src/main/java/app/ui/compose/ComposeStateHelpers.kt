/*
 * Lets hand-written code that holds only a Composer call the RxJava 3 subscribeAsState composable.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.rxjava3.subscribeAsState
import io.reactivex.rxjava3.core.Observable

/** State reads of hand-written compiled Compose. */
object ComposeStateHelpers {
    /** Observable.subscribeAsState(initial), called with the caller's composer. */
    @JvmStatic
    fun <R, T : R & Any> subscribeAsState(observable: Observable<T>, initial: R, composer: Composer): State<R> {
        // Wrapped as a composable lambda so the cast below can call it as (Composer, Int) with a
        // changed word of 0.
        val call: @Composable () -> State<R> = { observable.subscribeAsState(initial) }
        @Suppress("UNCHECKED_CAST")
        return (call as (Composer, Int) -> State<R>).invoke(composer, 0)
    }
}
