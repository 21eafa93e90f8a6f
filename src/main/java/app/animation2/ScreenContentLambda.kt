/*
 * Adapts captured screen settings into a composable slot that receives content. Each call works
 * out change flags for content, then either skips its group or passes every captured value plus
 * content to ScreenTemplates.ScreenContent.
 */
package app.animation2

import androidx.compose.runtime.Composer
import app.theme.ScreenColors
import app.ui.ContentModifier

/**
 * Content slot lambda: forwards the captured screen settings and the given content to
 * [ScreenTemplates.ScreenContent], skipping when the composer reports nothing changed.
 */
class ScreenContentLambda(
    private val label: String,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val modifier: ContentModifier,
    private val colors: ScreenColors,
    private val flag: Boolean,
    private val onPrimary: (Composer, Int) -> Unit,
    private val onSecondary: (Composer, Int) -> Unit,
    private val onTertiary: (Composer, Int) -> Unit,
    private val onContent: (Composer, Int) -> Unit,
    private val shapes: ScreenShapes
) : ((Composer, Int) -> Unit, Composer, Int) -> Unit {
    override operator fun invoke(content: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
        // When the low bits of changed (mask 0xe) are zero, the composer is asked whether content
        // changed, giving 4 if it did and 2 if not. For example, changed=16 with content unchanged
        // gives dirty=18.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(content)) 4 else 2) else changed
        // Skipping happens only when the masked flags equal exactly 18, as in that example, and
        // the composer is skipping.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The shift moves content's flags up three bits into 0x70, so dirty=2 becomes 16.
            ScreenTemplates.ScreenContent(
                label,
                content,
                enabled,
                checked,
                modifier,
                colors,
                flag,
                onPrimary,
                onSecondary,
                onTertiary,
                onContent,
                shapes,
                null,
                composer,
                dirty shl 3 and 0x70,
                3072
            )
        }
    }
}
