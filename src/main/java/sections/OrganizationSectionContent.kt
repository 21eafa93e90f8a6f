package sections

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.audio.CallbackDispatcher
import app.checkout.ui2.GroupCard
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.UserRole
import com.dorbelia.library.R
import community.groups.GroupCallback

/**
 * The card body of a favourite group (`GroupListItemContent`'s section content; written from that
 * call): the group's [GroupCard], marked favourite and showing its organization's name ("Other" when
 * no organization matches the group, as the first commit's GroupSectionContent kind 2 has it), with
 * the user's role in it ([roleState]) deciding the invite button, which [canInvite] allows.
 */
class OrganizationSectionContent(
    val itemScope: LazyItemScope,
    val organizationState: State<Any?>,
    val group: Group,
    val dispatcher: CallbackDispatcher,
    val secondaryDispatcher: CallbackDispatcher,
    val canInvite: Boolean,
    val groupDispatcher: CallbackDispatcher,
    val addFavorite: GroupCallback,
    val removeFavorite: GroupCallback,
    val roleState: State<Any?>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val organization = organizationState.value as Organization?
        val role = roleState.value as UserRole
        val body: @Composable () -> Unit = {
            GroupCard(group, organization ?: Organization("Other", stringResource(R.string.other_organization)), dispatcher, secondaryDispatcher, role, canInvite, groupDispatcher, addFavorite, removeFavorite, true, true)
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
