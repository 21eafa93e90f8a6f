package app.ui.components

import androidx.compose.runtime.State

// kind 0 compares the value with the state, kind 1 asks the owner's item for it.
private class ComparisonLambda private constructor(
    private val kind: Int,
    private val value: Int,
    private val target: Any,
) : () -> Any? {
    /**
     * Stores kind 0, so invoke compares value against this state.
     */
    constructor(value: Int, state: State<Int>) : this(0, value, state)

    /**
     * Stores kind 1, so invoke hands value to the owner's item.
     */
    constructor(value: Int, owner: B0.A_2) : this(1, value, owner)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> value != (target as State<Int>).value
        else -> ((target as B0.A_2).e as p1.x_2).f(value)
    }
}
