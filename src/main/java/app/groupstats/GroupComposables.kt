/*
 * Draws the group list's header: a description chosen from two sources and, for users who qualify,
 * an edit button. The caller passes a Composer explicitly, so the composable body is written as a
 * lambda and then invoked through its compiled (Composer, Int) form.
 */
package app.groupstats

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.UserRole
import com.dorbelia.library.R

object GroupComposables {
    /**
     * The group list's header item (BookshelfContent2 kind 2): the description being edited, else the
     * group's own; an editable group's teacher gets the button that opens the description editor ([onEdit]).
     */
    fun groupItem(
        onAction: () -> Unit, titleState: MutableState<Any?>, group: Group?, descriptionState: MutableState<Any?>,
        onEdit: () -> Unit, role: UserRole, isEditable: Boolean, composer: Composer, changed: Int,
    ) {
        // A non-empty String in descriptionState takes precedence. A non-String value or an empty
        // one falls back to group.description, and a null group gives empty text. For example, a
        // state of "Reads on Fridays" is shown even when the group has its own description.
        val body: @Composable () -> Unit = {
            val description = (descriptionState.value as? String).orEmpty().ifEmpty { group?.description.orEmpty() }
            Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // The placeholder appears only when both the edited text and the group's
                // description are empty.
                Text(description.ifEmpty { stringResource(R.string.group_no_description) }, textAlign = TextAlign.Center)
                // All three conditions must hold: the group is loaded, it is editable, and the
                // role is at or before Teacher in UserRole's declared order, since enum values
                // compare by ordinal.
                if (group != null && isEditable && role <= UserRole.Teacher) {
                    TextButton(onClick = onEdit) { Text(stringResource(R.string.edit_description)) }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
