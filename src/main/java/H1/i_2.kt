// Settles R8-renamed names of androidx.concurrent.futures: the first commit's calls stay as written.
package H1

import androidx.concurrent.futures.CallbackToFutureAdapter

/** CallbackToFutureAdapter.Completer. */
typealias i_2 = CallbackToFutureAdapter.Completer<Any?>

/** Completer.set(value). */
fun CallbackToFutureAdapter.Completer<Any?>.a(value: Any?): Boolean = set(value)
