package messages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.library3.ObservableStateWrapper
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The message a screen shows (the view model's error text), as a state the routes read: it follows
 * the subject, and a route clearing or setting it writes back to the subject.
 */
@Composable
fun rememberMessageState(messages: BehaviorSubject<String>): ObservableStateWrapper {
    val text = remember(messages) { mutableStateOf<Any?>(messages.value ?: "") }
    DisposableEffect(messages) {
        val subscription = messages.subscribe { text.value = it }
        onDispose { subscription.dispose() }
    }
    return remember(messages) { ObservableStateWrapper(text, messages) }
}
