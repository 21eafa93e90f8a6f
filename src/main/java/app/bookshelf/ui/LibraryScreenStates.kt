package app.bookshelf.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import app.library3.ObservableStateWrapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import jsonparse.AccountSetupFlow

/*
 * The state readers LibraryScreens.LibraryScreen calls on AccountSetupFlow, in the compiled form
 * (composer passed by hand).
 */

/** A list stream as a state: empty until the stream's first list. */
@Suppress("UNCHECKED_CAST")
fun AccountSetupFlow.collectState(observable: Observable<*>, composer: Composer): State<Any?> {
    val body: @Composable () -> State<Any?> = { (observable as Observable<Any>).subscribeAsState(emptyList<Any?>()) }
    return (body as (Composer, Int) -> State<Any?>).invoke(composer, 0)
}

/** A subject as a state: reads follow the subject, writes go to it (ObservableStateWrapper). */
@Suppress("UNCHECKED_CAST")
fun AccountSetupFlow.collectObservableState(subject: BehaviorSubject<*>, composer: Composer): ObservableStateWrapper {
    val body: @Composable () -> ObservableStateWrapper = {
        val current = (subject as BehaviorSubject<Any>).subscribeAsState(subject.value as Any)
        remember(subject) {
            ObservableStateWrapper(object : MutableState<Any?> {
                override var value: Any?
                    get() = current.value
                    set(v) { subject.onNext(v as Any) }
                override fun component1(): Any? = value
                override fun component2(): (Any?) -> Unit = { value = it }
            }, subject)
        }
    }
    return (body as (Composer, Int) -> ObservableStateWrapper).invoke(composer, 0)
}
