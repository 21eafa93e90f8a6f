// Settles R8-renamed names of RxJava 3 (io.reactivex.rxjava3.schedulers): the first commit's calls stay as written.
package gc

import io.reactivex.rxjava3.schedulers.Timed
import java.util.concurrent.TimeUnit

/** Timed.value() */
val Timed<*>.a: Any get() = value()

/** Timed.time() */
val Timed<*>.b: Long get() = time()

/** Timed.unit() */
val Timed<*>.c: TimeUnit get() = unit()
