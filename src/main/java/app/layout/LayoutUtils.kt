@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.layout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.invokeComposable
import com.dorbelia.core.models.Sort

/** Layout helpers of the stats and search screens, for hand-written compiled Compose. */
object LayoutUtils {
    /** The height of the navigation bar at the bottom of the window, as padding below content. */
    fun bottomInset(changed: Int, defaults: Int, composer: Composer, flag: Boolean): Dp {
        val inset: @Composable () -> Dp = { WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() }
        @Suppress("UNCHECKED_CAST")
        return (inset as (Composer, Int) -> Dp).invoke(composer, 0)
    }

    /** A font size of [value] sp, packed as the compiled text calls take it. */
    fun sp(value: Int): Long = value.sp.packedValue

    /**
     * The sort sheet: [title] with a close button calling [onDismiss], then one row per sort option
     * with the [selected] one marked; tapping a row calls [onSelect] with its index.
     */
    fun SortSheet(onDismiss: () -> Unit, onSelect: (Int) -> Unit, selected: Int, title: String, composer: Composer, changed: Int) =
        invokeComposable(composer, 0) {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(title, Modifier.weight(1f))
                    IconButton(onClick = onDismiss) { Icon(Icons.Filled.Close, contentDescription = null) }
                }
                Sort.entries.forEachIndexed { index, sort ->
                    Row(Modifier.fillMaxWidth().clickable { onSelect(index) }, verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = index == selected, onClick = null)
                        Text(sort.name)
                    }
                }
            }
        }
}
