// Settles R8-renamed names of androidx.compose.ui.platform: the first commit's calls stay as written.
package androidx.compose.ui.platform

import androidx.compose.ui.Modifier

/** R8 name of androidx.compose.ui.platform.TestTagKt. */
object H_2 {
    /** testTag(Modifier, String). */
    fun q(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}
