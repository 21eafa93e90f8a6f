package app.checkout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

internal object SwipeDismissContent : (RowScope, Composer, Int) -> Unit {
    override fun invoke(dismissBoxScope: RowScope, composer: Composer, changed: Int) {
        // Nothing is drawn behind the row; only skip the group when nothing changed.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
