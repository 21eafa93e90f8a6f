// Settles R8-renamed names of androidx.compose.foundation.gestures: the first commit's calls stay as written.

package k0

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy

/** R8 name of androidx.compose.foundation.gestures.ScrollExtensionsKt. */
object q0_2 {
    /** ScrollExtensionsKt.scrollBy(ScrollableState, Float): scrolls [state] by [delta] px at once. */
    suspend fun m(state: ScrollableState, delta: Int): Float = state.scrollBy(delta.toFloat())
}
