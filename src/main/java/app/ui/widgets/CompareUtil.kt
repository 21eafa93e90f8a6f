package app.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.FavIconVariant
import com.dorbelia.core.models.Group

/** The group search results as their wrapper (app.ui.components.ActionRowContent) replays them. */
object CompareUtil {
    /**
     * A group of the search results as a list item, in its plainest form: the [group]'s name over
     * [label], and [count] beside them; a tap calls [onAction] with the group. [state], [selected],
     * the roles, [onDismiss] and the flags are handed on by the callers; this plain item does not
     * use them.
     */
    @Composable
    fun groupSearchItem(
        modifier: Modifier,
        label: String,
        state: FavIconVariant,
        selected: Boolean,
        onAction: (Any?) -> Unit,
        group: Group,
        isOwner: Boolean,
        isAdmin: Boolean,
        isMember: Boolean,
        count: Int,
        onDismiss: (Any?) -> Unit,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) = GroupRow(modifier, label, onAction, group, count)

    /** The same group as a row of the results (see [groupSearchItem]). */
    @Composable
    fun groupSearchRow(
        modifier: Modifier,
        label: String,
        state: FavIconVariant,
        selected: Boolean,
        onAction: (Any?) -> Unit,
        group: Group,
        isOwner: Boolean,
        isAdmin: Boolean,
        isMember: Boolean,
        count: Int,
        onDismiss: (Any?) -> Unit,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) = GroupRow(modifier, label, onAction, group, count)

    @Composable
    private fun GroupRow(modifier: Modifier, label: String, onAction: (Any?) -> Unit, group: Group, count: Int) {
        Row(modifier.fillMaxWidth().clickable { onAction(group) }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(group.name)
                Text(label)
            }
            Text(count.toString())
        }
    }
}
