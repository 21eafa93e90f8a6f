/*
 * Draws a 200 dp wide Buttons.a entry with the confirm string and check icon, calling the stored
 * onClick. The when has only an else arm, so every variant value, including 0, reaches this same
 * drawing code.
 */
package app.ui.loans

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import X8.r_2 as Buttons
import kotlin.jvm.internal.Lambda
import com.dorbelia.library.R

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
            // Variant 0 (BoxContents.BoxBody, which stands nowhere; no file builds this lambda) is in
            // BoxContentLambdaUnbuiltKinds.
            else -> {
                // Skips only when the composer allows it and changed masked with 0x51 is exactly
                // 16; for example 16 skips but 17 redraws.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The width is fixed at 200 dp whatever the scope passed in.
                    val modifier = Modifier.width(200.dp)
                    Buttons.a(
                        X8.r_2.I(R.string.confirm, composer), modifier, null, 0L, null, false, null, R.drawable.ic_check_small, onClick,
                        false, false, null, null, null, false, false, false, null, composer, 48, 0, 261756
                    )
                }
            }
        }
    }
}
