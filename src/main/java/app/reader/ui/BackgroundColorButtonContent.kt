package app.reader.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dorbelia.core.models.ReaderSettingsV2
import kotlin.jvm.functions.Function3
import com.dorbelia.library.R

/**
 * Composable row content for one background-color button. It draws nothing unless this color
 * equals the current background setting.
 */
class BackgroundColorButtonContent(
    val settings: ReaderSettingsV2,
    val color: ReaderSettingsV2.BackgroundColor
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Recompose unless nothing changed and the composer may skip this group
        if ((changed and 81) != 16 || !composer.skipping) {
            // The check mark is only drawn on the currently selected color
            if (settings.backgroundColor == color) {
                // The check mark tint follows the button's own color: Dark gets Color.White, every
                // other color gets Color.Black, so it stays visible on the swatch.
                app.animation2.V0_2.a(
                    W.e_2.y0(R.drawable.ic_check_small, composer),
                    null,
                    androidx.compose.foundation.layout.c.q(Modifier, 44f),
                    if (color == ReaderSettingsV2.BackgroundColor.Dark) Color.White
                    else Color.Black,
                    composer,
                    440,
                    0
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
