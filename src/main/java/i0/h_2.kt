// Settles R8-renamed names of androidx.compose.animation.core: the first commit's calls stay as written.

package i0

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/**
 * AnimateAsStateKt: b = animateFloatAsState(targetValue, animationSpec, label, composer, changed, mask);
 * R8 dropped visibilityThreshold and finishedListener (mask bits 2 and 4).
 */
object h_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun b(targetValue: Float, animationSpec: AnimationSpec<Float>?, label: String?, composer: Composer, changed: Int, mask: Int): State<Float> {
        var result: State<Float>? = null
        val block: @Composable () -> Unit = {
            result = animateFloatAsState(
                targetValue,
                if (mask and 0x2 != 0 || animationSpec == null) spring() else animationSpec,
                label = if (mask and 0x8 != 0 || label == null) "FloatAnimation" else label,
            )
        }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
        return result!!
    }
}
