package app.library2

import com.dorbelia.core.models.License
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * RefsInitializer's deferred value (the same body as LambdaDispatcher's kind 1, GroupCardsSource's
 * CardsInitializer being its kind 0): a subject that receives the highest-priority licence of the
 * list it is given. It runs only on the first read of the Lazy that delayWithDispatcher returns.
 */
class RefsInitializerAction(val target: RefsInitializer, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val subject = BehaviorSubject.create<Any>()
        target.javaClass
        Observable.just(emptyList<License>())
            .map(LibraryFunctions.highestPriorityLicenseFinder)
            .subscribe(subject)
        return subject
    }
}

/** Defers [initializer] until the returned Lazy is first read. */
fun delayWithDispatcher(initializer: () -> Any?): Lazy<Any?> = lazy(initializer)
