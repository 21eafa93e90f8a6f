/*
 * Re-invokes one of three composables, chosen by variant, with arguments captured when it was
 * built. Each public constructor fixes the variant and stores its arguments in the shared primary,
 * context and secondary slots. invoke casts them back from those same slots, so a constructor and
 * its branch must agree on the slot order.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.loans

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.controls.Controls
import app.layout.BoxContents
import app.stats.Counters
import java.text.DecimalFormat
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda shared by several composables; [variant] selects which one is re-invoked.
 */
class ComposableLambdaItem private constructor(
    @JvmField val variant: Int,
    @JvmField val primary: Any?,
    @JvmField val color: Long,
    @JvmField val context: Any?,
    @JvmField val secondary: Any?,
    @JvmField val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Variant 1: the modifier goes to primary, onClick to context and onChange to secondary.
     */
    constructor(modifier: Modifier, color: Long, onClick: Function0<*>, onChange: Function1<*, *>, changedFlags: Int) :
        this(1, modifier, color, onClick, onChange, changedFlags)

    /**
     * Variant 2: count goes to primary, the format to context and total to secondary.
     */
    constructor(format: DecimalFormat, count: Int?, total: Int?, color: Long, changedFlags: Int) :
        this(2, count, color, format, total, changedFlags)

    /**
     * Variant 0: the modifier goes to primary, the scope to context and onClick to secondary.
     */
    constructor(scope: BoxWithConstraintsScope, modifier: Modifier, color: Long, onClick: Function0<*>, changedFlags: Int) :
        this(0, modifier, color, scope, onClick, changedFlags) {
        LoanSingletons.content
    }

    /**
     * Every branch sets the lowest bit of the stored changedFlags and passes the result through
     * updateChangedFlags; the changed argument passed in is not used.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val context = this.context
        val primary = this.primary
        val secondary = this.secondary
        val changedFlags = this.changedFlags
        when (variant) {
            0 -> {
                val updatedFlags = updateChangedFlags(changedFlags or 1)
                LoanSingletons.content
                val color = this.color
                val onClick = secondary as Function0<*>
                BoxContents.SizedContent(context as BoxWithConstraintsScope, primary as Modifier, color, onClick, composer, updatedFlags)
            }
            1 -> {
                val updatedFlags = updateChangedFlags(changedFlags or 1)
                val onClick = this.context
                Controls.ColoredAction(primary as Modifier, this.color, onClick as Function0<*>, secondary as Function1<*, *>, composer, updatedFlags)
            }
            else -> {
                val updatedFlags = updateChangedFlags(changedFlags or 1)
                val total = secondary as Int?
                val color = this.color
                Counters.CountText(context as DecimalFormat, primary as Int?, total, color, composer, updatedFlags)
            }
        }
    }
}
