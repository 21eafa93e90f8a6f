// Settles R8-renamed names of androidx.compose.foundation.layout: the first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package n0

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/** R8 name of androidx.compose.foundation.layout.BoxKt. */
object p_2 {
    private val emptyBox: @Composable (Modifier) -> Unit = { modifier -> Box(modifier) }

    /** BoxKt.Box(Modifier, Composer, int): the content-less Box. */
    @Suppress("UNCHECKED_CAST")
    fun a(modifier: Modifier, composer: Composer, changed: Int) {
        (emptyBox as ComposableLambda)(modifier, composer, 0)
    }

    /** BoxKt.rememberBoxMeasurePolicy(Alignment, boolean, Composer, int); R8 dropped the changed int. */
    @Suppress("UNCHECKED_CAST")
    fun c(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
        (policy as (Alignment, Boolean, Composer, Int) -> MeasurePolicy)(alignment, propagateMinConstraints, composer, 0)

    private val policy: @Composable (Alignment, Boolean) -> MeasurePolicy =
        { alignment, propagateMinConstraints -> rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }
}
