/*
 * Provides five shared three-argument lazy-item lambdas, each emitting exactly one spacer through
 * ComposeSpacers. Each branch casts its arguments to LazyItemScope, Composer and an integer flag,
 * then emits the spacer unless the masked flags show nothing changed and the composer is skipping.
 * Index 0 and any unmatched index share the final branch, so out-of-range indices still produce
 * the 30 dp spacer.
 */
package app.checkout.ui2

import app.animation.ComposeSpacers

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

/**
 * Lazy-list item lambdas that each emit one spacer, selected by [index].
 * Sizes: 0 - 30, 1 - 20, 2 and 3 - 24, 4 - 100.
 */
class SpacerItemLambda(
    arity: Int,
    val index: Int
) : Lambda<Any?>(arity), Function3<Any?, Any?, Any?, Any?> {
    /**
     * A scope that is not a LazyItemScope throws ClassCastException even though the scope is never
     * used afterwards.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (index) {
            1 -> {
                val lazyScope = scopeArg as androidx.compose.foundation.lazy.LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Same 0x51 mask as the list item: for changed = 0x10 with a skipping composer the
                // spacer is skipped; for changed = 0 it is emitted.
                if ((changed and 0x51) != 0x10 || !composer.skipping) ComposeSpacers.spacer(
                    composer,
                    Modifier.height(20f.dp)
                )
                else composer.skipToGroupEnd()
                Unit
            }

            // Indices 2 and 3 set a width of 24 dp rather than a height. In a vertical list they
            // add no vertical gap.
            2 -> {
                val lazyScope = scopeArg as androidx.compose.foundation.lazy.LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) != 0x10 || !composer.skipping) ComposeSpacers.spacer(
                    composer,
                    Modifier.width(24f.dp)
                )
                else composer.skipToGroupEnd()
                Unit
            }

            3 -> {
                val lazyScope = scopeArg as androidx.compose.foundation.lazy.LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) != 0x10 || !composer.skipping) ComposeSpacers.spacer(
                    composer,
                    Modifier.width(24f.dp)
                )
                else composer.skipToGroupEnd()
                Unit
            }

            4 -> {
                val lazyScope = scopeArg as androidx.compose.foundation.lazy.LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) != 0x10 || !composer.skipping) ComposeSpacers.spacer(
                    composer,
                    Modifier.height(100f.dp)
                )
                else composer.skipToGroupEnd()
                Unit
            }

            else -> {
                val lazyScope = scopeArg as androidx.compose.foundation.lazy.LazyItemScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) != 0x10 || !composer.skipping) ComposeSpacers.spacer(
                    composer,
                    Modifier.height(30f.dp)
                )
                else composer.skipToGroupEnd()
                Unit
            }
        }
    }

    /**
     * Declaration order differs from index order. Each instance has arity 3, matching Function3.
     */
    companion object {
        // 1 - SpacerMedium (20)
        val SpacerMedium = SpacerItemLambda(3, 1)

        // 2 - SpacerLarge (24)
        val SpacerLarge = SpacerItemLambda(3, 2)

        // 3 - SpacerXLarge (24, same size as large)
        val SpacerXLarge = SpacerItemLambda(3, 3)

        // 4 - SpacerHuge (100)
        val SpacerHuge = SpacerItemLambda(3, 4)

        // 0 - SpacerSmall (30)
        val SpacerSmall = SpacerItemLambda(3, 0)
    }
}
