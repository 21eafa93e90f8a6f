// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3.disposables): the first commit's calls stay as written.

package Ob

import io.reactivex.rxjava3.disposables.Disposable

/** Disposable.dispose() */
fun Disposable.a() = dispose()
