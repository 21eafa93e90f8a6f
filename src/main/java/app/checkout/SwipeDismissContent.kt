package app.checkout

import n0.b0_2
import androidx.compose.runtime.Composer

internal object SwipeDismissContent : (b0_2, Composer, Int) -> Unit {
    override fun invoke(dismissBoxScope: b0_2, composer: Composer, n: Int) {
        // Nothing is drawn behind the row; only skip the group when nothing changed.
        if ((n and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
