/*
 * Composable content that calls a.a_2.a with the stored callback, enabled and checked values. It
 * first sets the lowest bit of changedBits and passes the result through updateChangedFlags,
 * leaving otherChangedBits unchanged.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class CheckableField(
    private val onChange: (Boolean) -> Unit,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val changedBits: Int,
    private val otherChangedBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val updatedFlags = updateChangedFlags(changedBits or 1)
        a.a_2.a(onChange, enabled, checked, composer, updatedFlags, otherChangedBits)
    }
}
