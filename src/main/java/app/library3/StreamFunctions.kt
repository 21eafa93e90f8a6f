package app.library3

import io.reactivex.rxjava3.core.ObservableTransformer

/** Stream operators shared by the library3 sources. */
object StreamFunctions {
    /** Scanner results: each code passes once until a different one is read. */
    @JvmField
    val resultTransform = ObservableTransformer<String, String> { upstream -> upstream.distinctUntilChanged() }
}
