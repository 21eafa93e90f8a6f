package shared

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.rxjava3.subscribeAsState
import io.reactivex.rxjava3.core.Observable

/** Stream helpers of the settings routes in compiled form. */
object UiKit {
    /** The latest value of [observable] as a state, [initial] until it emits (Observable.subscribeAsState). */
    @Suppress("UNCHECKED_CAST")
    fun collectAsValue(observable: Observable<*>, initial: Any?, composer: Composer): State<Any?> {
        var result: State<Any?>? = null
        val body: @Composable () -> Unit = { result = (observable as Observable<Any>).subscribeAsState(initial) }
        (body as (Composer, Int) -> Unit)(composer, 0)
        return result!!
    }
}
