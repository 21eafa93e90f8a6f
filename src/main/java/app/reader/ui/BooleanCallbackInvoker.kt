package app.reader.ui

/** Adapts a Boolean callback to a no-arg compose callback. */
class BooleanCallbackInvoker(
    private val onBooleanResult: (Boolean) -> Unit,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {

        // Kinds 0 and 1 both report true. Every other kind reports false.
        when (kind) {

            0 -> onBooleanResult(true)

            1 -> onBooleanResult(true)

            else -> onBooleanResult(false)
        }
    }
}
