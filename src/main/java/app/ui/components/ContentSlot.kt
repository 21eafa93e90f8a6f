/*
 * Stores the modifier, seed and flags of a PlaceholderBox call so it can be re-invoked with a new
 * composer. The changed argument of invoke is ignored, and the stored flags get their lowest bit
 * set.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import app.util2.AppHelpers
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ContentSlot(val modifier: Modifier, val seed: Long, val changedFlags: Int, val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        AppHelpers.PlaceholderBox(modifier, seed, composer, updatedFlags, defaultFlags)
    }
}
