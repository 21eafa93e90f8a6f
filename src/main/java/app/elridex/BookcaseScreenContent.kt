/*
 * This three-argument composable content takes a receiver, the Composer and the changed flags, and
 * draws either an organization picker or a group settings card. Each public constructor fixes one
 * variant. The picker constructor stores the organizations state, the coroutine scope and the
 * sheet state in the fields named group, role and onChange, and invoke casts them back. As a
 * result, those field names only describe the settings variant. Both branches read MutableState
 * values while composing, so changes to those states lead to recomposition.
 */
package app.elridex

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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

// Variant 0 renders the organization picker sheet, any other variant the group settings item.
class BookcaseScreenContent private constructor(
    val variant: Int,
    val organizationState: MutableState<Any?>,
    val group: Any?,
    val filterState: MutableState<Any?>,
    val bookcaseState: Any?,
    val role: Any?,
    val showAll: Boolean,
    val onChange: Any?,
    val toggleState: MutableState<Any?>,
) : Lambda<Unit>(3), Function3<Any?, Composer, Int, Unit> {

    /**
     * This is the settings-card form, fixed to variant 1, and its arguments map one-to-one onto
     * the fields.
     */
    constructor(
        organizationState: MutableState<Any?>,
        group: Group,
        filterState: MutableState<Any?>,
        bookcaseState: GroupSettingsModel,
        role: UserRole,
        showAll: Boolean,
        onChange: Function1<*, *>,
        toggleState: MutableState<Any?>,
    ) : this(1, organizationState, group, filterState, bookcaseState, role, showAll, onChange, toggleState)

    /**
     * This is the picker form, fixed to variant 0, and its argument order differs from the field
     * order. organizationsState goes into group, scope into role, sheetState into onChange, and
     * bookcaseState stays in bookcaseState.
     */
    constructor(
        showAll: Boolean,
        organizationsState: State<Any?>,
        organizationState: MutableState<Any?>,
        filterState: MutableState<Any?>,
        scope: CoroutineScope,
        toggleState: MutableState<Any?>,
        bookcaseState: MutableState<Any?>,
        sheetState: BottomSheetScaffoldState,
    ) : this(0, organizationState, organizationsState, filterState, bookcaseState, scope, showAll, sheetState, toggleState)

    override fun invoke(receiver: Any?, composer: Composer, changed: Int) {
        when (this.variant) {
            0 -> {
                // The body is skipped only when the masked flags equal 16 and the composer is
                // skipping. Any other value, for example 0, recomposes.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // These casts only hold for instances built by the picker constructor. They
                    // expect a List from the State, a nullable Organization and a Boolean filter;
                    // a wrong type throws ClassCastException.
                    val organizations = (this.group as State<Any?>).value as List<*>
                    val organization = this.organizationState.value as Organization?
                    val showLoansOnly = this.filterState.value as Boolean
                    val scope = this.role as CoroutineScope
                    val selectionState = this.bookcaseState as MutableState<Any?>
                    val sheetState = this.onChange as BottomSheetScaffoldState
                    // Each callback shares the same scope, states and sheet state. The picked
                    // organization and the loans-only flag are passed as values, which are read
                    // again on every recomposition.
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
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // In this variant organizationState holds a nullable CommunitySettings, not
                    // the Organization that the picker branch expects.
                    val organizationSettings = this.organizationState.value as CommunitySettings?
                    composer.startReplaceableGroup(1514209163)
                    // Cached in the composition so the same callback instance is reused
                    var onToggle = composer.rememberedValue()
                    // A new StateToggleAction is built only while the slot is Composer.Empty.
                    // Later recompositions reuse that first instance, together with the
                    // toggleState it captured then.
                    if (onToggle == Composer.Empty) {
                        onToggle = StateToggleAction(14, this.toggleState)
                        composer.updateRememberedValue(onToggle)
                    }
                    val onClick = onToggle as Function0<*>
                    // The replaceable group wraps only the remember step, so its slot sits at a
                    // fixed position inside this branch.
                    composer.endReplaceableGroup()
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
