package app.ui.components

// Kind 1 of ComparisonLambda (app/ui/components/ComparisonLambda.kt), split off from it with its
// constructor and body as the first commit has them: a text layout holder's lookup (B0.A_2, whose
// field e is a TextLayoutResult), which no name settles.
private class ComparisonLambdaLibraryKinds private constructor(
    private val kind: Int,
    private val value: Int,
    private val target: Any,
) : () -> Any? {
    /**
     * Stores kind 1, so invoke hands value to the owner's item.
     */
    constructor(value: Int, owner: B0.A_2) : this(1, value, owner)

    override fun invoke(): Any? = when (kind) {
        1 -> ((target as B0.A_2).e as androidx.compose.ui.text.TextLayoutResult).f(value)
        else -> Unit
    }
}
