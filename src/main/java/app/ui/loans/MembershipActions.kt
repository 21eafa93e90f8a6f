package app.ui.loans

import androidx.compose.runtime.State
import app.ui.library.LibraryScreens
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.MergedMemberships
import com.dorbelia.core.models.Organization
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument actions whose behaviour is selected by [caseIndex]; the other fields hold
 * the values each action works on.
 */
class MembershipActions private constructor(
    @JvmField val caseIndex: Int,
    @JvmField val scope: Any?,
    @JvmField val state0: Any?,
    @JvmField val state1: Any?,
    @JvmField val state2: Any?,
    @JvmField val capturedX: Any?,
    @JvmField val capturedY: Any?,
) : Lambda<Any?>(0), () -> Any? {

    constructor(
        target: Any?,
        model: Any?,
        firstState: State<*>,
        secondState: State<*>,
        thirdState: State<*>,
        fourthState: State<*>,
        caseIndex: Int,
    ) : this(caseIndex, target, firstState, secondState, thirdState, model, fourthState)

    /**
     * Each branch casts the fields to the types its constructor stored. If a field holds the wrong
     * type, the call throws instead of returning.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            // Like case 9 (MembershipActionsUnbuiltKinds), but the map and the extra group list come as plain values
            // instead of states, and nothing is excluded afterwards.
            11 -> LibraryScreens.filterGroupsByOrganization((state0 as State<Organization?>).value, scope as Map<String, List<Group>>, (state1 as State<MergedMemberships?>).value?.organizationRoles, (state2 as State<String>).value, capturedX as List<Group>, (capturedY as State<List<Group>>).value)
            else -> throw IllegalStateException("MembershipActions case $caseIndex is in MembershipActionsUnbuiltKinds")
        }
    }
}
