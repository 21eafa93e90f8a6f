/*
 * Supplies reusable composable lambdas for the book list, each with one behavior chosen by the
 * index given at construction. Every call first decides whether to skip. Otherwise index 0 draws
 * an item placeholder and index 1 draws a spacer whose modifier uses Insets.bottomPadding. Index 2
 * draws nothing, and every other index draws a spacer of the default gap. The companion holds one
 * shared instance per index, so callers pass the same objects on every composition.
 */
package app.elridex

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import common.CommonHelper
import common.Insets
import theme.Spacing

class BookListHeaderContent(
    private val index: Int
) : Function3<Any, Composer, Int, Unit> {

    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        val skip = (changed and 0x51) == 16 && composer.skipping
        when (this.index) {
            0 -> {
                if (skip) {
                    composer.skipToGroupEnd()
                } else {
                    CommonHelper.ItemPlaceholder(0, composer)
                }
            }
            1 -> {
                if (skip) {
                    composer.skipToGroupEnd()
                } else {
                    Spacer(
                        androidx.compose.foundation.layout.a_2.p(
                            Modifier,
                            0.0f,
                            0.0f,
                            0.0f,
                            Insets.bottomPadding(0, 3, composer, false),
                            7
                        ),
                        composer,
                        0
                    )
                }
            }
            // Index 2 emits no UI either way; it only honors the skip.
            2 -> {
                if (skip) {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (skip) {
                    composer.skipToGroupEnd()
                } else {
                    Spacer(androidx.compose.foundation.layout.c.u(Modifier, Spacing.Default.gap), composer, 0)
                }
            }
            else -> {
                if (skip) {
                    composer.skipToGroupEnd()
                } else {
                    Spacer(androidx.compose.foundation.layout.c.u(Modifier, Spacing.Default.gap), composer, 0)
                }
            }
        }
    }

    companion object {
        @JvmField
        val placeholderItem = BookListHeaderContent(0)

        @JvmField
        val bottomInsetSpacer = BookListHeaderContent(1)

        @JvmField
        val emptyRowContent = BookListHeaderContent(2)

        @JvmField
        val gapSpacer = BookListHeaderContent(3)

        @JvmField
        val trailingGapSpacer = BookListHeaderContent(4)
    }
}
