package widgets

/** Dismisses a dialog (kind 3): [onDismissRequest] with false, nothing changed. */
class DismissAction(val kind: Int, val onDismissRequest: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onDismissRequest(false)
    }
}
