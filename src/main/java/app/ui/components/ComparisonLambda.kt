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

    // Kind 1 (its constructor takes the text layout holder B0.A_2, which no name settles) is in
    // ComparisonLambdaLibraryKinds.

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> value != (target as State<Int>).value
        else -> Unit
    }
}
