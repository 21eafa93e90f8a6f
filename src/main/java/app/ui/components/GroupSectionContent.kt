/*
 * Draws the card for one group, using an organization and a user role that invoke reads from State
 * objects during composition. The constructor stores its arguments in fields typed Any or with
 * unrelated names. invoke then casts each field back to its real type before calling groupCard, so
 * the constructor and the casts must change together. When the organization state holds a value,
 * the role comes from the role state. When it holds null, groupCard gets a placeholder
 * organization and the Student role instead, with the same group, handlers and enabled flag.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import community.groups.GroupCallback
import app.audio.CallbackDispatcher
import app.ui.groups.groupCard
import app.uikit.UiKit.localizedString
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.UserRole
import java.io.Serializable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.dorbelia.library.R

/**
 * Content chosen by [kind]: 2 a group card that falls back to a placeholder organization (kinds 0
 * and 1, which nothing constructs, are in GroupSectionContentUnbuiltKinds.kt).
 */
@Suppress("UNCHECKED_CAST")
class GroupSectionContent : (Composer, Int) -> Unit {
    private val kind: Int
    private val dialog: State<*>
    private val organization: Any?
    private val title: Serializable?
    private val content: Any?
    private val enabled: Boolean
    private val groupState: Any?
    private val pair: Any?
    private val environment: Any?
    private val onShowEndSheet: Function<*>

    /**
     * itemScope is accepted but not stored. Each other argument lands in a field with an unrelated
     * name, for example primaryHandler in organization and roleState in environment; invoke relies
     * on this exact pairing when it casts the fields back.
     */
    constructor(
        itemScope: LazyItemScope,
        organizationState: State<*>,
        group: Group,
        primaryHandler: CallbackDispatcher,
        secondaryHandler: CallbackDispatcher,
        enabled: Boolean,
        labelHandler: CallbackDispatcher,
        contentDispatcher: GroupCallback,
        optionDispatcher: GroupCallback,
        roleState: State<*>
    ) {
        this.kind = 2
        this.dialog = organizationState
        this.pair = group
        this.organization = primaryHandler
        this.onShowEndSheet = secondaryHandler
        this.enabled = enabled
        this.title = labelHandler
        this.content = contentDispatcher
        this.groupState = optionDispatcher
        this.environment = roleState
    }

    override fun invoke(composer: Composer, changed: Int) {
        // Only kind 2 is set by this constructor; any other value throws IllegalStateException.
        when (kind) {
            2 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the organization state is read up front; a null value selects the
                    // placeholder path, and a value of any other type fails the cast.
                    val currentOrganization = dialog.value as Organization?
                    composer.startReplaceableGroup(-1031195326)
                    val optionDispatcher = groupState as GroupCallback
                    val contentDispatcher = content as GroupCallback
                    val labelHandler = title as CallbackDispatcher
                    val secondaryHandler = onShowEndSheet as CallbackDispatcher
                    val primaryHandler = organization as CallbackDispatcher
                    if (currentOrganization != null) {
                        // The role state is read only when an organization exists, and its value
                        // must be a non-null UserRole or the cast fails.
                        val role = (environment as State<*>).value as UserRole
                        groupCard(
                            pair as Group,
                            currentOrganization,
                            primaryHandler,
                            secondaryHandler,
                            role,
                            enabled,
                            labelHandler,
                            contentDispatcher,
                            optionDispatcher,
                            true,
                            true,
                            composer,
                            805306440,
                            6,
                            0
                        )
                    }
                    // The replaceable group is closed on both paths, so the first groupCard call
                    // sits inside it while the placeholder call below sits outside.
                    composer.endReplaceableGroup()
                    if (currentOrganization == null) {
                        // Placeholder organization shown when none is available
                        val stringResource = localizedString(R.string.other_organization, composer)
                        // The placeholder pairs the literal "Other" with the localized
                        // other_organization string, and its role is always Student, whatever
                        // roleState holds.
                        val organization = Organization("Other", stringResource)
                        val role = UserRole.Student
                        groupCard(
                            pair as Group,
                            organization,
                            primaryHandler,
                            secondaryHandler,
                            role,
                            enabled,
                            labelHandler,
                            contentDispatcher,
                            optionDispatcher,
                            true,
                            true,
                            composer,
                            805331016,
                            6,
                            0
                        )
                    }
                }
            }
            else -> throw IllegalStateException()
        }
    }
}
