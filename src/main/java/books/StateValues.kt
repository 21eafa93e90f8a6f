package books

import io.reactivex.rxjava3.subjects.BehaviorSubject

/** The value a stream holds now, as HomeScreens.HomeScreen starts its connectivity and library states from. */
object StateValues {
    fun <T> valueOf(subject: BehaviorSubject<T>): T? = subject.value
}
