/*
 * Calls ChartSection again with the values captured at construction, passing the current composer
 * and the saved change flags with the lowest bit set, run through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.groupstats

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.support.ChartSection

// Restart lambda that calls ChartSection again with the captured arguments.
class ChartSectionLambda(
    val enabled: Boolean,
    val size: Float,
    val content: (Any?) -> Unit,
    val trailing: (Any?) -> Unit,
    val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, composeChanged: Int) {
        ChartSection(enabled, size, content, trailing, composer, updateChangedFlags(changedFlags or 1))
    }
}
