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

    /** scopeArg is the grid item scope, composerArg the Composer and changedArg the changed-flags Int. */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        when (caseIndex) {
            0 -> {
                val scope = scopeArg as LazyGridItemScope
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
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
