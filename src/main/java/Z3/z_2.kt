// Settles R8-renamed names of androidx.paging: the first commit's calls stay as written.

package Z3

import androidx.paging.LoadState

/** LoadState.Loading: b = its INSTANCE. */
object z_2 {
    @JvmField val b: LoadState = LoadState.Loading
}
