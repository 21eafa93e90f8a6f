package app.librarycard

import app.checkout.ui2.ShowMoreButton
import app.animation2.t3_2
import androidx.compose.runtime.Composer

class ButtonOrItemContent(private val kind: Int) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, intValue: Int) {
        if ((intValue and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when(kind) {
            0 -> t3_2.b(
                X8.r_2.I(2131887290, composer),
                null,
                0,
                0,
                null,
                null,
                null,
                0,
                null,
                null,
                0,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070,
            )
            else ->ShowMoreButton(0, composer)
        }

    }

    companion object {
        @JvmField
        val TEXT_BUTTON_LABEL = ButtonOrItemContent(0)

        @JvmField
        val SHOW_MORE_ITEM = ButtonOrItemContent(1)
    }
}
