package app.rx

import android.util.Log
import io.reactivex.rxjava3.core.Observable

/** Logs each error of the stream under [tag] and passes it on. */
fun <T : Any> Observable<T>.withLogTag(tag: String): Observable<T> =
    doOnError { error -> Log.e(tag, error.message.toString()) }
