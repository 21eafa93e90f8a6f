/*
 * Stores the arguments for Chips.ColorChip and, when invoked with a Composer, calls it with them.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.library.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import chips.Chips

class ComposeBindingLambda(
    val onClick: () -> Unit,
    val text: String,
    val value: Int,
    val color: Long,
    val flags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored; the stored flags, with the lowest bit set, go through
     * updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        Chips.ColorChip(
            onClick,
            text,
            value,
            color,
            composer,
            updateChangedFlags(flags or 1),
        )
    }
}
