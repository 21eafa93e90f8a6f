package app.rx

import io.reactivex.rxjava3.core.Observable

/** A stream of any element type, as the library3 loan streams hand them on. */
typealias Stream = Observable<*>
