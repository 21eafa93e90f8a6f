package app.elridex

import A0.e0_2
import A0.g1_2
import A0.p_2
import app.bookshelf.ui.LaunchTasksAction
import app.callbacks.StateToggleAction
import app.groups.GroupSettingsModel
import app.groupstats.GroupComposablesKt
import app.search.ui.ReaderActionsLambda
import app.ui.loans.CoroutineActionLambda
import app.ui.shared.UiComposables
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.UserRole
import kotlin.jvm.internal.Lambda

// Variant 0 renders the organization picker sheet, any other variant the group settings item.
class BookcaseScreenContent private constructor(
    val variant: Int,
    val organizationState: e0_2,
    val group: Any?,
    val filterState: e0_2,
    val bookcaseState: Any?,
    val role: Any?,
    val showAll: Boolean,
    val onChange: Any?,
    val toggleState: e0_2,
) : Lambda<Unit>(3), Function3<Any?, p_2, Int, Unit> {

    /**
     * Builds variant 1, the group settings card; group, bookcase state and role are stored untyped
     * and cast back in invoke.
     */
    constructor(
        organizationState: e0_2,
        group: Group,
        filterState: e0_2,
        bookcaseState: GroupSettingsModel,
        role: UserRole,
        showAll: Boolean,
        onChange: Function1<*, *>,
        toggleState: e0_2,
    ) : this(1, organizationState, group, filterState, bookcaseState, role, showAll, onChange, toggleState)

    /**
     * Builds variant 0; the organization list, scope and sheet state reuse the group, role and
     * onChange slots, so invoke must cast them back to these types.
     */
    constructor(
        showAll: Boolean,
        organizationsState: g1_2,
        organizationState: e0_2,
        filterState: e0_2,
        scope: Mc.e_2,
        toggleState: e0_2,
        bookcaseState: e0_2,
        sheetState: app.animation2.W_2,
    ) : this(0, organizationState, organizationsState, filterState, bookcaseState, scope, showAll, sheetState, toggleState)

    override fun invoke(receiver: Any?, composer: p_2, changed: Int) {
        when (this.variant) {
            0 -> {
                // When the changed bits show nothing new and the composer can skip, the previous
                // output is kept instead of recomposing.
                if ((changed and 0x51) == 16 && composer.D()) {
                    composer.P()
                } else {
                    // In variant 0 the group slot holds the organization list state, not a Group.
                    val organizations = (this.group as g1_2).value as List<*>
                    val organization = this.organizationState.value as Organization?
                    val showLoansOnly = this.filterState.value as Boolean
                    // The role and onChange slots carry the coroutine scope and sheet state for
                    // this variant.
                    val scope = this.role as Mc.e_2
                    val selectionState = this.bookcaseState as e0_2
                    val sheetState = this.onChange as app.animation2.W_2
                    UiComposables.organizationPicker(
                        organizations,
                        organization,
                        CoroutineActionLambda(scope, this.organizationState, this.toggleState, selectionState, this.filterState, sheetState),
                        ReaderActionsLambda(scope, sheetState, 2),
                        LaunchTasksAction(scope, this.filterState, this.organizationState, selectionState, sheetState, 11),
                        showLoansOnly,
                        this.showAll,
                        composer,
                        72,
                    )
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.D()) {
                    composer.P()
                } else {
                    val organizationSettings = this.organizationState.value as CommunitySettings?
                    composer.V(1514209163)
                    // Cached in the composition so the same callback instance is reused
                    var onToggle = composer.L()
                    // The sentinel means no value is cached yet at this slot, so the toggle action
                    // is created once and stored with g0.
                    if (onToggle == A0.k.a) {
                        onToggle = StateToggleAction(14, this.toggleState)
                        composer.g0(onToggle)
                    }
                    val onClick = onToggle as Function0<*>
                    // Closes the group opened by V above; the open and close calls must stay
                    // paired or slot positions shift.
                    composer.r(false)
                    val onAll = this.onChange as Function1<*, *>
                    GroupComposablesKt.groupSettingsCard(
                        this.group as Group,
                        this.filterState,
                        this.bookcaseState as GroupSettingsModel,
                        organizationSettings,
                        this.role as UserRole,
                        this.showAll,
                        onClick,
                        onAll,
                        composer,
                        1577480,
                    )
                }
            }
        }
    }
}
