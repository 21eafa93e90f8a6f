/*
 * Adapts a call that passes the composer and its change bits explicitly into an ordinary GroupCard
 * call. Every group, role, flag and callback argument is forwarded unchanged, while changed,
 * changed1 and default are ignored.
 */
package app.ui.groups

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.audio.CallbackDispatcher
import app.checkout.ui2.GroupCard
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.UserRole
import community.groups.GroupCallback

/** [GroupCard] in the compiled form GroupSectionContent calls (written from that call). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun groupCard(
    group: Group, organization: Organization, dispatcher: CallbackDispatcher, secondaryDispatcher: CallbackDispatcher,
    role: UserRole, canInvite: Boolean, groupDispatcher: CallbackDispatcher, addFavorite: GroupCallback,
    removeFavorite: GroupCallback, isFavorite: Boolean, showOrganization: Boolean, composer: Composer, changed: Int, changed1: Int, default: Int,
) {
    // Wrapping GroupCard in a composable lambda lets it run inside the given composer, with 0
    // passed as the changed bits instead of the caller's values.
    val content: @Composable () -> Unit = {
        GroupCard(group, organization, dispatcher, secondaryDispatcher, role, canInvite, groupDispatcher, addFavorite, removeFavorite, isFavorite, showOrganization)
    }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}
