package app.login

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** The latest value a login form field was given, as a stream. */
class InputSubject<T : Any> {
    val subject: BehaviorSubject<T> = BehaviorSubject.create()
}
