package app.librarycard

import app.community.ShowMoreButton
import app.animation2.t3_2

class ButtonOrItemContent(private val kind: Int) : (Any?, A0.p_2, Int) -> Unit {
    override fun invoke(scope: Any?, composer: A0.p_2, intValue: Int) {
        if ((intValue and 0x51) == 16 && composer.D()) {
            composer.P()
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
