package app.checkout.ui2

import com.dorbelia.core.models.FavoriteGroup
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.ProviderOrigin
import community.groups.GroupCallback
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.State

/**
 * Handles a submitted group name: while [favoriteState] is true the name goes to
 * [onNameSubmit], otherwise a [FavoriteGroup] is built from it and passed to [onCreated].
 * Both indices behave the same.
 */
class FavoriteGroupLambda(
    val onNameSubmit: GroupCallback,
    val onCreated: GroupCallback,
    val organization: Organization?,
    val favoriteState: State<*>,
    val index: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Both branches are identical, so the index has no effect on the result.
     */
    override fun invoke(groupNameArg: Any?): Any? {
        when (index) {
            0 -> {
                val groupName = groupNameArg as String
                // The state value must be a Boolean or the cast throws.
                if (favoriteState.value as Boolean) {
                    onNameSubmit.invoke(groupName)
                } else {
                    // With no organization, or one with no origin, the group falls back to the
                    // Dorbelia origin.
                    val origin = organization?.origin ?: ProviderOrigin.Dorbelia
                    // The submitted name is used for both of the first two fields.
                    val newGroup = FavoriteGroup(groupName, groupName, origin)
                    onCreated.invoke(newGroup)
                }
                return Unit
            }
            else -> {
                val groupName = groupNameArg as String
                if (favoriteState.value as Boolean) {
                    onNameSubmit.invoke(groupName)
                } else {
                    val origin = organization?.origin ?: ProviderOrigin.Dorbelia
                    val newGroup = FavoriteGroup(groupName, groupName, origin)
                    onCreated.invoke(newGroup)
                }
                return Unit
            }
        }
    }
}
