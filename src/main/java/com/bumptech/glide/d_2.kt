@file:Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names that R8 moved into this class: the first commit's calls stay as written.
package com.bumptech.glide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.bookshelf.ui.ShelfSections
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.isSpecified

/** R8 merged the app's shelf material section (app.bookshelf.ui.ShelfSections) into this class. */
object d_2 {
    @JvmName("hSource")
    @Composable
    fun h(
        results: Any?, resultsState: MutableState<*>, coverUrl: Function1<*, *>, onBookClick: Function1<*, *>,
        bookActions: Any?, loanableStates: Map<*, *>, fetchLoanable: Function<*>, isGridView: Boolean,
        header: @Composable () -> Unit,
    ) = ShelfSections.materialShelfSection(results, resultsState, coverUrl, onBookClick, bookActions, loanableStates, fetchLoanable, isGridView, header)

    fun h(
        results: Any?, resultsState: MutableState<*>, coverUrl: Function1<*, *>, onBookClick: Function1<*, *>,
        bookActions: Any?, loanableStates: Map<*, *>, fetchLoanable: Function<*>, isGridView: Boolean,
        header: Function2<Composer, Int, Any?>, composer: Composer, changed: Int,
    ) = ShelfSections.materialShelfSection(results, resultsState, coverUrl, onBookClick, bookActions, loanableStates, fetchLoanable, isGridView, header, composer, changed)

    /**
     * The app's bookmark colour swatch, merged here (called in source form by the bookmark editor,
     * in compiled form by the bookmark list): a box filled with the bookmark colour, outlined when
     * selected. A modifier that already sets a size keeps it (the list's 16 x 28 marker); otherwise
     * a swatch is 32 dp.
     */
    @JvmName("gSource")
    @Composable
    fun g(color: com.dorbelia.core.models.BookmarkColor, modifier: androidx.compose.ui.Modifier, selected: Boolean) {
        val fill = androidx.compose.ui.graphics.Color(android.graphics.Color.parseColor(color.hexCode))
        var box = modifier.size(32.dp).background(fill, CircleShape)
        if (selected) {
            box = box.border(2.dp, androidx.compose.material.MaterialTheme.colors.onSurface, CircleShape)
        }
        androidx.compose.foundation.layout.Box(box)
    }

    fun g(color: com.dorbelia.core.models.BookmarkColor, modifier: androidx.compose.ui.Modifier, selected: Boolean, composer: Composer, changed: Int) {
        val block: @Composable () -> Unit = { g(color, modifier, selected) }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** OffsetKt.Offset(x, y) as the packed long an Offset compiles to. */
    @JvmStatic
    fun q(x: Float, y: Float): Long = androidx.compose.ui.geometry.Offset(x, y).packedValue

    /** OffsetKt.isSpecified-k-4lQ0M(packed offset). */
    @JvmStatic
    fun b0(offset: Long): Boolean = androidx.compose.ui.geometry.Offset(offset).isSpecified

    /** CanvasKt.Canvas(modifier, onDraw, composer, changed). */
    @JvmStatic
    fun j(modifier: androidx.compose.ui.Modifier, onDraw: Function1<*, *>, composer: Composer, changed: Int) {
        val draw = onDraw as (androidx.compose.ui.graphics.drawscope.DrawScope) -> Unit
        val block: @Composable () -> Unit = { androidx.compose.foundation.Canvas(modifier, draw) }
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
