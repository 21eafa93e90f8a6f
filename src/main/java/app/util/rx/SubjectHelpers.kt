package app.util.rx

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** Helpers on Rx subjects. */
object SubjectHelpers {
    /** The subject's latest value, null while it has none. */
    fun <T : Any> currentValue(subject: BehaviorSubject<T>): T? = subject.value
}
