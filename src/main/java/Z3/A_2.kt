// Settles R8-renamed names of androidx.paging: the first commit's calls stay as written.

package Z3

import androidx.paging.LoadState

/** LoadState.NotLoading: c = Incomplete (endOfPaginationReached = false). */
object A_2 {
    @JvmField val c: LoadState.NotLoading = LoadState.NotLoading(false)
}
