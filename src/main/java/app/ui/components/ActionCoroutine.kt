package app.ui.components

/** Runs [onAction] with [label] when an action is set. */
suspend fun ActionCoroutine(onAction: (suspend (String) -> Any?)?, label: String) {
    // A null action means nothing runs and the label is ignored.
    onAction?.let {
        it(label)
    }
}
