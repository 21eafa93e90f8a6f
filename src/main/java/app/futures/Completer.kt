package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter

/** The completer of a callback-backed future. */
typealias Completer = CallbackToFutureAdapter.Completer<Any?>
