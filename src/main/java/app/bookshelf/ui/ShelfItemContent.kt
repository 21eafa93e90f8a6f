package app.bookshelf.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.animation.ComposeSpacers
import kotlin.jvm.internal.Lambda

/**
 * Shelf item content, selected by caseIndex: kind 0, the bookshelf grid's bottom spacer
 * (BookshelfGridContent builds it). The kinds that nothing constructs stand in
 * ShelfItemContentUnbuiltKinds.kt.
 */
class ShelfItemContent(
    val caseIndex: Int,
    val state: MutableState<Any?>,
) : Lambda<Any>(3), (Any?, Any?, Any?) -> Any {

    /** p1 is the grid item scope, p2 the Composer and p3 the changed-flags Int. */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (caseIndex) {
            0 -> {
                val scope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Skip check: with flags masked by 0x51, a value of 16 means no input is marked
                // changed. If the composer is also skipping, the whole group keeps its last output
                // and the body is not run.
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // state.value must hold a Dp here. The spacer height follows it on each
                    // recomposition that is not skipped.
                    ComposeSpacers.spacer(composer, Modifier.height(state.value as Dp))
                }
            }
        }
        return Unit
    }
}
