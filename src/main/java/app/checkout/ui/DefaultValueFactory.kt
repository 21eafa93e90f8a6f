/*
 * Supplies initial values by variant through three shared instances. Variant 0 always returns the
 * same FontStyle.Normal. Variants 1 and 2 create a new state holder on every call.
 */
package app.checkout.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.text.font.FontStyle
import timer.TimerState

class DefaultValueFactory(
    private val variant: Int,
) : Function0<Any> {

    /**
     * Any variant other than 0 or 1, including negatives, falls through to the TimerState branch.
     */
    override fun invoke(): Any = when (variant) {
        0 -> FontStyle.Normal
        // structuralEqualityPolicy means writing a value equal to the current one, such as false
        // over false, does not notify readers.
        1 -> mutableStateOf(false, structuralEqualityPolicy())
        else -> mutableStateOf(TimerState.Initial, structuralEqualityPolicy())
    }

    /**
     * The three constants cover variants 0, 1 and 2. Reusing them avoids allocating a factory at
     * each use.
     */
    companion object {
        @JvmField
        val TEXT_STYLE = DefaultValueFactory(0)

        @JvmField
        val BOOLEAN_STATE = DefaultValueFactory(1)

        @JvmField
        val INITIAL_STATE = DefaultValueFactory(2)
    }
}
