/*
 * Maps an integer kind to a constant: Unit for kinds 0, 1, 2 and 4, and a new state object for
 * kinds 3 and 5. The companion holds one shared instance for each kind.
 */
package app.reader.ui

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * Empty actions and state factories used in the reader screen, chosen by [kind].
 */
class ConstantProvider(private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            // A new state is created on every call, so two callers of EMPTY_TEXT_STATE never share
            // the state they receive.
            3 -> mutableStateOf("")
            4 -> Unit
            5 -> mutableIntStateOf(0)
            else -> 4
        }
    }

    companion object {
        val NO_OP_FIRST = ConstantProvider(0)
        val NO_OP_SECOND = ConstantProvider(1)
        val NO_OP_THIRD = ConstantProvider(2)
        val EMPTY_TEXT_STATE = ConstantProvider(3)
        val NO_OP_FOURTH = ConstantProvider(4)
        val ZERO_INT_STATE = ConstantProvider(5)
    }
}
