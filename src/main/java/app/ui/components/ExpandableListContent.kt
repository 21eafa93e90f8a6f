/*
 * Captures the arguments of one com.bumptech.glide.d_2.C call as a (Composer, Int) content lambda.
 * invoke ignores its Int argument, ORs 0x1 into changedFlags, normalizes the result with
 * updateChangedFlags, and passes defaultFlags through unchanged.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ExpandableListContent(
    val modifier: Modifier,
    val elevation: Float,
    val duration: Long,
    val items: List<Any?>,
    val enabled: Boolean,
    val selected: Boolean,
    val expanded: Boolean,
    val changedFlags: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, value: Int) {
        val changed = updateChangedFlags(changedFlags or 0x1)
        com.bumptech.glide.d_2.C(
            modifier, elevation, duration, items, enabled, selected, expanded,
            composer, changed, defaultFlags
        )
    }
}
