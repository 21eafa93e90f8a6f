package futures

import androidx.concurrent.futures.CallbackToFutureAdapter

/** The completer of a callback-backed future. */
typealias FutureCompleter = CallbackToFutureAdapter.Completer<Any?>
