package app.util

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** The subject's latest value, as the search calls read it (their subjects start with a default value). */
fun <T : Any> BehaviorSubject<T>.currentValue(): T = value!!
