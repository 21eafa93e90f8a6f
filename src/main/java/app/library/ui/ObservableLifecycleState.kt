package app.library.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.asFlow

/**
 * The settings view model's streams are RxJava Observables: SettingsScaffold collects them with
 * collectAsStateWithLifecycle as it does flows. The latest value is kept in a state that the
 * settings routes read (they take MutableState); collecting runs while the screen is started.
 */
@Composable
fun <T : Any> Observable<T>.collectAsStateWithLifecycle(initialValue: T? = null): MutableState<T?> {
    val state = remember(this) { mutableStateOf(initialValue) }
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(this, lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            asFlow().collect { state.value = it }
        }
    }
    return state
}
