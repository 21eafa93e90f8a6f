package app.compose

/**
 * Checks the composition and error held by [stateHolder]; [kind] selects the check.
 */
class CompositionStatePredicate(
    private val stateHolder: StateHolder,
    private val kind: Int
) : () -> Boolean {
    /**
     * Kind 0 is true once loading ended either way, 1 only on error, 2 while neither is set, and
     * any other kind on success.
     */
    override operator fun invoke(): Boolean = when (kind) {
        0 -> stateHolder.state.value != null || stateHolder.error.value != null
        1 -> stateHolder.error.value != null
        2 -> stateHolder.state.value == null && stateHolder.error.value == null
        else -> stateHolder.state.value != null
    }
}
