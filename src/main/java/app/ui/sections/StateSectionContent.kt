package app.ui.sections

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The group overview list's item between the members and the stats. Its callers tell only what it
 * holds (the description state and the two panels' sheet states), not what it draws beyond the
 * divider that parts the two sections.
 */
class StateSectionContent(
    val query: MutableState<*>,
    val firstAction: androidx.compose.material.BottomSheetScaffoldState,
    val secondAction: androidx.compose.material.BottomSheetScaffoldState,
    val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Divider(Modifier.padding(horizontal = 24.dp, vertical = 8.dp)) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
