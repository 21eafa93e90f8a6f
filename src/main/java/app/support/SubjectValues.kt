package app.support

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** The subject's current value; throws when it has none yet. */
fun <T : Any> BehaviorSubject<T>.requireValue(): T = value!!
