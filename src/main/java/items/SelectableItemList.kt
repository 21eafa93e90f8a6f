package items

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dorbelia.core.models.LibraryCard

/**
 * The library cards found for the entered card (ItemsScreenContent's list), in compiled calling form:
 * one row a card, its library's name with a box ticked while the card is in [selected]; a tap hands
 * [onSelectionChange] the selection with that card added or taken out.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun SelectableItemList(modifier: Modifier, items: List<*>, onSelectionChange: Function1<*, *>, selected: List<*>, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = {
        LazyColumn(modifier) {
            items(items as List<LibraryCard>) { card ->
                val checked = card in selected
                Row(
                    Modifier.fillMaxWidth().toggleable(checked, onValueChange = {
                        (onSelectionChange as (Any?) -> Unit)(if (checked) selected - card else selected + card)
                    }),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(checked = checked, onCheckedChange = null)
                    Text(card.libraryName)
                }
            }
        }
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
