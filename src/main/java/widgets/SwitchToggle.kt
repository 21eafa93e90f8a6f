package widgets

/** A switch's click: while [enabled], hands the opposite of [checked] to [onCheckedChange]. */
class SwitchToggle(val onCheckedChange: (Boolean) -> Unit, val enabled: Boolean, val checked: Boolean) : () -> Unit {
    override fun invoke() {
        if (enabled) onCheckedChange(!checked)
    }
}
