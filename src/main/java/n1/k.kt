// Settles R8-renamed names of androidx.compose.ui.semantics: the first commit's calls stay as written.

package n1

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

/** SemanticsModifierKt: a = semantics(modifier, mergeDescendants, properties). */
object k {
    @JvmStatic fun a(modifier: Modifier, mergeDescendants: Boolean, properties: SemanticsPropertyReceiver.() -> Unit): Modifier =
        modifier.semantics(mergeDescendants, properties)
}
