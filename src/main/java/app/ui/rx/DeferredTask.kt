package app.ui.rx

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleOnSubscribe

/** A Single created from [source] (Single.create): each subscriber runs the source anew. */
class DeferredTask<T : Any>(private val source: SingleOnSubscribe<T>, private val kind: Int) : Single<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) {
        Single.create(source).subscribe(observer)
    }
}
