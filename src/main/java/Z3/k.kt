// Settles R8-renamed names of androidx.paging: the first commit's calls stay as written.

package Z3

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates

/** androidx.paging.CombinedLoadStates; a = refresh, d = source, e = mediator. */
typealias k = CombinedLoadStates

val CombinedLoadStates.a: LoadState get() = refresh
val CombinedLoadStates.d: LoadStates get() = source
val CombinedLoadStates.e: LoadStates? get() = mediator
