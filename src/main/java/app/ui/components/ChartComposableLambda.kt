/*
 * Stores one composable call's arguments together with a kind tag, and replays them when the
 * Compose runtime invokes the lambda. The two public constructors take the same values but with
 * color and strokeWidth swapped. That parameter order alone chooses kind 0 or 1, and the stored
 * fields end up identical either way. At invoke time the kind picks which target receives the
 * arguments.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restarts one of two composables with the arguments it was first called with.
private class ChartComposableLambda private constructor(
    private val kind: Int,
    private val modifier: Modifier,
    private val strokeWidth: Float,
    private val color: Long,
    private val cornerRadius: Float,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * Selected when strokeWidth precedes color, and yields kind 0.
     */
    constructor(
        modifier: Modifier,
        strokeWidth: Float,
        color: Long,
        cornerRadius: Float,
        changed: Int,
        defaults: Int,
    ) : this(0, modifier, strokeWidth, color, cornerRadius, changed, defaults)

    /**
     * Selected when color comes before strokeWidth, and yields kind 1.
     */
    constructor(
        modifier: Modifier,
        color: Long,
        strokeWidth: Float,
        cornerRadius: Float,
        changed: Int,
        defaults: Int,
    ) : this(1, modifier, strokeWidth, color, cornerRadius, changed, defaults)

    /**
     * Both branches pass identical arguments, with bit 0 set in the changed flags. Any kind other
     * than 0 falls to the second target, and the incoming flags are not used.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> Ya.b_2.n(strokeWidth, cornerRadius, updateChangedFlags(changed or 1), defaults, color, composer, modifier)
            else -> y0.u0_2.e(strokeWidth, cornerRadius, updateChangedFlags(changed or 1), defaults, color, composer, modifier)
        }
    }
}
