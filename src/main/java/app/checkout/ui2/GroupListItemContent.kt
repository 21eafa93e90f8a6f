/*
 * Composes one item of a lazy list for the group at the given index. It remembers two derived
 * states: the organization matching the group, and a value DispatchAction computes from the
 * profile and that organization. It then shows a ContentCard whose body is a GroupSectionContent,
 * followed by a horizontal spacer padding dp wide. Both derived states live in the composer's slot
 * table and are rebuilt only when their inputs change, so the organization lookup does not rerun
 * on every recomposition.
 */
package app.checkout.ui2

import app.animation.ComposeSpacers

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.width

import app.audio.CallbackDispatcher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Modifier
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import app.main.DispatchAction
import app.ui.components.GroupSectionContent
import community.groups.GroupCallback
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda

class GroupListItemContent(
    val groups: List<*>,
    val organizations: List<*>,
    val profile: BaseProfile?,
    val padding: Float,
    val onOpen: CallbackDispatcher,
    val onSelect: CallbackDispatcher,
    val showBadge: Boolean,
    val onAction: CallbackDispatcher,
    val onRetry: GroupCallback,
    val onRefresh: GroupCallback,
) : (LazyItemScope, Int, Any?, Int) -> Unit {
    override fun invoke(
        lazyItem: LazyItemScope,
        index: Int,
        composerArg: Any?,
        changed: Int,
    ) {
        val composer = composerArg as Composer
        // Change flags for the item scope and the index.
        var dirty = changed
        // Bits 1-3 describe lazyItem and bits 4-6 describe index. When the caller supplies zero
        // for a slot, the composer is asked instead: it reports 4 or 32 when changed, and 2 or 16
        // when unchanged.
        if ((changed and 0x0000000E) == 0) {
            dirty = (if (composer.changed(lazyItem)) 4 else 2) or changed
        }
        if ((changed and 0x00000070) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping needs bits 1, 4 and 7 under mask 0x2DB. Example: changed = 128 with nothing new
        // gives dirty = 128 | 2 | 16 = 146, so the item is skipped. With changed = 0, dirty is
        // only 18 and the item recomposes.
        if ((dirty and 0x000002DB) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // index must lie within groups and the element must be a Group, otherwise this throws.
            val group = groups[index] as Group
            // These three startReplaceableGroup calls must stay paired, in this nesting, with the
            // endReplaceableGroup calls below, or the composer's groups stop lining up.
            composer.startReplaceableGroup(-1990258667)
            composer.startReplaceableGroup(-1588224126)
            val organizationsChanged = composer.changed(organizations) or composer.changed(group)
            // rememberedValue returns Composer.Empty on first composition. Slots are read by
            // position, so the two remember blocks must not be reordered.
            var selectGroup = composer.rememberedValue()
            // Remembered state of the group's organization.
            if (organizationsChanged || selectGroup == Composer.Empty) {
                // GroupMatchFinder with kind 0 yields the first organization whose id equals
                // group.organization, or null when none matches.
                selectGroup =
                    derivedStateOf(
                        GroupMatchFinder(
                            organizations,
                            group,
                            0,
                        ),
                    )
                composer.updateRememberedValue(selectGroup)
            }
            val selectedOrganization = selectGroup as State<Any?>
            composer.endReplaceableGroup()
            val organization = selectedOrganization.value as Organization?
            composer.startReplaceableGroup(-1588215792)
            val profileChanged = composer.changed(profile)
            // The second state is rebuilt when the organization read from the first state or the
            // profile changes. DispatchAction receives the State itself, not its current value.
            val adminChanged = composer.changed(organization) or profileChanged
            var isAdminProvider = composer.rememberedValue()
            if (adminChanged || isAdminProvider == Composer.Empty) {
                isAdminProvider =
                    derivedStateOf(
                        DispatchAction(
                            26,
                            profile,
                            selectedOrganization,
                        ),
                    )
                composer.updateRememberedValue(isAdminProvider)
            }
            val isAdminState = isAdminProvider as State<Any?>
            composer.endReplaceableGroup()
            ContentCard(
                composableLambda(composer, 1595175208, true, GroupSectionContent(
                        lazyItem,
                        selectedOrganization,
                        group,
                        onOpen,
                        onSelect,
                        showBadge,
                        onAction,
                        onRetry,
                        onRefresh,
                        isAdminState,
                    )),
                composer,
                6,
            )
            // Added after ContentCard inside the outer group, so every item ends with this
            // horizontal gap.
            ComposeSpacers.spacer(composer, Modifier.width(padding.dp))
            composer.endReplaceableGroup()
        }
    }
}
