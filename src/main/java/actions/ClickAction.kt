package actions

/** A click callback remembered per [action]; kind 3 runs the action as it is. */
class ClickAction(val action: () -> Unit, val kind: Int) : () -> Unit {
    override fun invoke() {
        action()
    }
}
