package clock

import app.checkout.ui.DefaultValueFactory

/** Styles of the countdown clock's texts. */
object ClockStyles {
    /** The digits' font style, read through derivedStateOf: the shared factory of FontStyle.Normal. */
    @JvmStatic
    val fontStyle: () -> Any get() = DefaultValueFactory.TEXT_STYLE
}
