@file:Suppress("UNCHECKED_CAST")
// Settles R8-renamed names of androidx.compose.foundation.layout (BoxWithConstraints): the first
// commit's calls stay as written.

package f8

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Merged statics (the library ones): c = BoxWithConstraints(modifier, contentAlignment, propagateMinConstraints, content). */
object a_2 {

    /**
     * BoxWithConstraintsKt.BoxWithConstraints(modifier, contentAlignment, propagateMinConstraints, content,
     * composer, changed, mask). Mask bits: 0 modifier, 1 contentAlignment, 2 propagateMinConstraints.
     */
    @JvmStatic fun c(
        modifier: Modifier?, contentAlignment: Alignment?, propagateMinConstraints: Boolean, content: Any?,
        composer: Composer, changed: Int, mask: Int,
    ) {
        // A composableLambda slot is called through ComposableLambda's three-argument invoke.
        val slot: (BoxWithConstraintsScope, Composer, Int) -> Unit =
            if (content is ComposableLambda) { scope, c, changed -> content.invoke(scope, c, changed) }
            else content as (BoxWithConstraintsScope, Composer, Int) -> Unit
        val block: @Composable () -> Unit = {
            BoxWithConstraints(
                if (mask and 0x1 != 0 || modifier == null) Modifier else modifier,
                if (mask and 0x2 != 0 || contentAlignment == null) Alignment.TopStart else contentAlignment,
                if (mask and 0x4 != 0) false else propagateMinConstraints,
            ) { slot(this, currentComposer, 0) }
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
