package app.rx

import app.downloads.Result
import io.reactivex.rxjava3.core.Observable

/** Stream helpers for the view models. */
object RxTransforms {
    /**
     * The audio updates that report the connection lost (Result(false)) while the player service
     * is bound; the others (Result(null) while unbound, Result(true) online) are dropped.
     */
    fun wrap(source: Observable<Any>): Observable<Any> = source.filter { (it as Result<*>).value == false }
}
