package forms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.library3.ObservableStateWrapper
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** A form field's text state bound to the view model's subject of it. */
object FormStates {
    /**
     * The field [subject] as a state (compiled form): reads follow the subject, writes go to it.
     */
    @Suppress("UNCHECKED_CAST")
    fun rememberState(subject: BehaviorSubject<String>, composer: Composer): MutableState<String> {
        var result: MutableState<String>? = null
        val body: @Composable () -> Unit = {
            val state = remember(subject) { mutableStateOf(subject.value ?: "") }
            DisposableEffect(subject) {
                val subscription = subject.subscribe { state.value = it }
                onDispose { subscription.dispose() }
            }
            result = remember(subject) { ObservableStateWrapper(state, subject) } as MutableState<String>
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
        return result!!
    }
}
