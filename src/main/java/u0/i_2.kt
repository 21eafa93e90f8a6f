// Settles R8-renamed names of androidx.compose.foundation.shape: the first commit's calls stay as written.

package u0

/** androidx.compose.foundation.shape.CornerBasedShape (RoundedCornerShape). */
typealias i_2 = androidx.compose.foundation.shape.CornerBasedShape
