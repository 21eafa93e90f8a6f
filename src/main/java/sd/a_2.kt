@file:Suppress("UNCHECKED_CAST")
// Settles R8-renamed names of androidx.compose.foundation.layout (Spacer) and androidx.compose.animation (AnimatedVisibility): the first commit's calls stay as written.

package sd

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/** Merged statics (the library ones): c = AnimatedVisibility(visible, ...), i = R8's outline of Spacer(modifier). */
object a_2 {

    /**
     * AnimatedVisibilityKt.AnimatedVisibility(visible, modifier, enter, exit, content, composer, changed, mask);
     * R8 dropped the label. Mask bits: 1 modifier, 2 enter, 3 exit.
     */
    @JvmStatic fun c(
        visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, content: Any?,
        composer: Composer, changed: Int, mask: Int,
    ) {
        val slot = content as (AnimatedVisibilityScope, Composer, Int) -> Unit
        val block: @Composable () -> Unit = {
            AnimatedVisibility(
                visible,
                if (mask and 0x2 != 0 || modifier == null) Modifier else modifier,
                if (mask and 0x4 != 0 || enter == null) fadeIn() + expandIn() else enter,
                if (mask and 0x8 != 0 || exit == null) shrinkOut() + fadeOut() else exit,
            ) { slot(this, currentComposer, 0) }
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** SpacerKt.Spacer(modifier, composer, changed), outlined by R8 as (composer, modifier). */
    @JvmStatic fun i(composer: Composer, modifier: Modifier) {
        val block: @Composable () -> Unit = { Spacer(modifier) }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
