/*
 * Composable content that forwards its stored arguments to one of two calls, picked by the kind
 * its constructor sets. The kind-1 constructor takes three () -> Unit lambdas and routes them to
 * Ia.u_2.d. The kind-0 constructor takes two strings and a (Boolean) -> Unit and routes them to
 * G.c.g. Both kinds share the flag handling in invoke. callback, first and second are stored as
 * Any, so the casts hold only because each constructor pairs these types with its kind.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ButtonGroupContent : (Composer, Int) -> Unit {
    // 0: labelled value row, 1: group of three actions
    private val kind: Int
    private val changedBits: Int
    private val modifier: Modifier
    private val callback: Any
    private val enabled: Boolean
    private val width: Float
    private val checked: Boolean
    private val color: Long
    private val otherChangedBits: Int
    private val first: Any
    private val second: Any

    constructor(
        modifier: Modifier,
        callback: () -> Unit,
        first: () -> Unit,
        second: () -> Unit,
        enabled: Boolean,
        checked: Boolean,
        width: Float,
        color: Long,
        changedBits: Int,
        otherChangedBits: Int,
    ) {
        this.kind = 1
        this.modifier = modifier
        this.callback = callback
        this.first = first
        this.second = second
        this.enabled = enabled
        this.checked = checked
        this.width = width
        this.color = color
        this.changedBits = changedBits
        this.otherChangedBits = otherChangedBits
    }

    constructor(
        modifier: Modifier,
        width: Float,
        firstText: String,
        secondText: String,
        callback: (Boolean) -> Unit,
        enabled: Boolean,
        checked: Boolean,
        color: Long,
        changedBits: Int,
        otherChangedBits: Int,
    ) {
        this.kind = 0
        this.modifier = modifier
        this.width = width
        this.first = firstText
        this.second = secondText
        this.callback = callback
        this.enabled = enabled
        this.checked = checked
        this.color = color
        this.changedBits = changedBits
        this.otherChangedBits = otherChangedBits
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest bit of changedBits before updateChangedFlags, so changedBits 6 becomes 7
        // before the update. otherChangedBits is passed on unchanged.
        val i = updateChangedFlags(changedBits or 1)
        if (kind == 0) {
            // Kind 0 passes width second, right after the modifier.
            G.c.g(
                modifier,
                width,
                first as String,
                second as String,
                callback as (Boolean) -> Unit,
                enabled,
                checked,
                color,
                composer,
                i,
                otherChangedBits
            )
        } else {
            // Kind 1 passes width after enabled and checked, so the argument order differs from
            // the kind-0 call.
            Ia.u_2.d(
                modifier,
                callback as () -> Unit,
                first as () -> Unit,
                second as () -> Unit,
                enabled,
                checked,
                width,
                color,
                composer,
                i,
                otherChangedBits
            )
        }
    }
}
