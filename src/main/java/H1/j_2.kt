// Settles R8-renamed names of androidx.concurrent.futures: the first commit's calls stay as written.
package H1

import androidx.concurrent.futures.CallbackToFutureAdapter

/** CallbackToFutureAdapter.Resolver, whose attachCompleter R8 renamed O; an implementer overrides O. */
interface j_2 : CallbackToFutureAdapter.Resolver<Any?> {
    fun O(completer: i_2): Any

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = O(completer)
}
