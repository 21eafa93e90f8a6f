/*
 * Turns a settings snapshot and a change callback into lazy-list content. Both are handed to every
 * font row through SettingsOptionLambda, so a row can report changed settings.
 */
package app.reader.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.ScreenContentLambda2OtherKinds as SettingsOptionLambda
import com.dorbelia.core.models.ReaderSettingsV2
import reader.ui.ReaderComposables

/** Fills the font row: a leading item, then one item per available font. */
class FontListLambda(
    val publicField: ReaderSettingsV2,
    val publicLong: (ReaderSettingsV2) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val values = ReaderSettingsV2.Font.values()
        run {
            val e = null
            val content = ReaderComposables.fontListHeader
            // The header is added before the font items, so with N fonts the list holds N + 1
            // entries. Font i sits at list position i + 1, while its content still receives index
            // i.
            scope.item(e, null, content)
        }
        val size = values.size
        // Each index maps to its own enum value, so no two font rows share a content type.
        val contentType = { index: Int ->
            values[index]
        }
        val itemContent = composableLambdaInstance(
            -1043393750,
            true,
            SettingsOptionLambda(values, publicField, publicLong, 7),
        )
        @Suppress("UNCHECKED_CAST")
        scope.items(size, null, contentType, lazylist.LazyItems.composable<@Composable LazyItemScope.(Int) -> Unit>(itemContent))
    }
}
