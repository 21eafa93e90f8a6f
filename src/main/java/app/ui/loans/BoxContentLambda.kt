package app.ui.loans

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.layout.BoxContents
import app.widgets.Buttons
import kotlin.jvm.internal.Lambda

/**
 * Content lambdas that forward [onClick]; [variant] selects the box body or the not-available action.
 */
class BoxContentLambda(onClick: Function0<*>, variant: Int) : Lambda<Unit>(3), Function3<Any, Composer, Int, Unit> {

    @JvmField
    val variant: Int = variant

    @JvmField
    val onClick: Function0<*> = onClick

    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                val boxScope = scope as BoxWithConstraintsScope
                var dirty = changed
                // The box scope's change state is worked out only when the caller left bits 0xe
                // unset.
                if ((dirty and 0xe) == 0) {
                    dirty = dirty or if (composer.changed(boxScope)) 4 else 2
                }
                // 0x5b compared with 18 means the scope is unchanged, so the group skips.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1069166548)
                    // Only the scope's change bits go on; onClick is captured, not a parameter.
                    BoxContents.BoxBody(boxScope, onClick, composer, dirty and 0xe)
                    composer.endReplaceableGroup()
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.width(200.dp)
                    Buttons.ActionButton(
                        stringResource(2131887290, composer), modifier, null, 0L, null, false, null, 2131231221, onClick,
                        false, false, null, null, null, false, false, false, null, composer, 48, 0, 261756
                    )
                }
            }
        }
    }
}
