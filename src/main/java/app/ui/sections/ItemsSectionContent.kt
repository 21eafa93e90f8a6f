/*
 * Draws one lazy-list item: a heading, then either the no-members text or one line per
 * PublicUserInfo entry of members, then an "Edit members" button for sufficiently privileged
 * roles. The invoke method builds the column as a composable lambda. It then calls that lambda in
 * its compiled (Composer, Int) form with the composer the lazy list passed in.
 */
package app.ui.sections

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.groupstats.NavigateAndDismiss
import com.dorbelia.core.models.PublicUserInfo
import com.dorbelia.core.models.UserRole
import com.dorbelia.library.R

/**
 * The group overview list's members: the heading, each member's name (else its display name), or the
 * no-members text; a teacher's "Edit members" runs [listActions] (the group menu route).
 */
class ItemsSectionContent(
    val members: List<*>,
    val role: UserRole,
    val firstAction: androidx.compose.material.BottomSheetScaffoldState,
    val secondAction: androidx.compose.material.BottomSheetScaffoldState,
    val refresh: Function0<*>,
    val listActions: NavigateAndDismiss,
    val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * Called by the lazy list once per composition of this item.
     */
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Written as a composable lambda so the Compose runtime manages its group; it is then cast
        // and invoked directly.
        val body: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp)) {
                Text(stringResource(R.string.group_members_heading), style = MaterialTheme.typography.h6)
                // The heading is always shown; this text appears only when the list has no entries
                // at all.
                if (members.isEmpty()) Text(stringResource(R.string.no_members))
                for (member in members) {
                    // Entries that are not PublicUserInfo are skipped without a line, so a
                    // non-empty list of other types shows neither names nor the no-members text.
                    // An empty name falls back to displayName; for example, name "" with
                    // displayName "x" shows "x".
                    if (member is PublicUserInfo) Text(member.name.ifEmpty { member.displayName }, Modifier.padding(vertical = 4.dp))
                }
                // This uses UserRole's ordering, so Teacher and every role ordered before it see
                // the button, which runs listActions.
                if (role <= UserRole.Teacher) TextButton(onClick = listActions) { Text(stringResource(R.string.edit_members)) }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
