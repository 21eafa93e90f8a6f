/*
 * Fills a lazy row with background color choices. It adds one fixed leading item from
 * ReaderComposableSingletons, then one item for each BackgroundColor entry except None, in
 * declaration order. Each item's content gets the same filtered list, the current settings and the
 * selection callback.
 */
package app.reader.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.ScreenContentLambda2OtherKinds as ListItemContent
import app.ui.lists.IndexedLambda
import com.dorbelia.core.models.ReaderSettingsV2
import kotlin.jvm.functions.Function1

class BackgroundColorRowContent(
    val settings: ReaderSettingsV2,
    val onColorSelected: (ReaderSettingsV2.BackgroundColor) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(
        lazyRow: LazyListScope
    ) {
        lazyRow.item(content = ReaderComposableSingletons.leadingItem)
        // "None" is not offered as a selectable background
        val colors = ReaderSettingsV2.BackgroundColor.entries
            .filter { it != ReaderSettingsV2.BackgroundColor.None }

        // The count comes from the filtered list, so item index i maps to colors[i]. With a null
        // key, items are identified by position.
        lazyRow.items(
            colors.size,
            null,
            IndexedLambda(7, colors),
            composableLambdaInstance(
                -632812321,
                true,
                ListItemContent(colors, settings, onColorSelected, 6)
            )
        )
    }
}
