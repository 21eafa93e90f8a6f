package app.checkout

import A0.p_2
import n0.b0_2

internal object SwipeDismissContent : (b0_2, p_2, Int) -> Unit {
    override fun invoke(dismissBoxScope: b0_2, composer: p_2, n: Int) {
        // Nothing is drawn behind the row; only skip the group when nothing changed.
        if ((n and 0x51) == 16 && composer.D()) {
            composer.P()
        }
    }
}
