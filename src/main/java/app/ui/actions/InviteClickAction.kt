package app.ui.actions

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.Group
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

/**
 * A group card's invite button (community screen, GroupCard): while [inProgress] is true the button
 * is disabled; the group's join code comes from [getJoinCode] (CommunityViewModel.getOrCreateJoinCode
 * through CallbackDispatcher kind 17, a Single) and goes to [showJoinCode] (CallbackDispatcher kind
 * 15, which opens the join-code page). The progress ends either way. [kind] tells the call
 * sites apart.
 */
class InviteClickAction(
    val scope: CoroutineScope,
    val inProgress: MutableState<Boolean>,
    val getJoinCode: Any,
    val group: Group,
    val showJoinCode: Any,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            inProgress.value = true
            try {
                @Suppress("UNCHECKED_CAST")
                val joinCode = ((getJoinCode as (Any?) -> Any?)(group.id) as Single<Any>).await()
                @Suppress("UNCHECKED_CAST")
                (showJoinCode as (Any?) -> Any?)(joinCode)
            } finally {
                inProgress.value = false
            }
        }
    }
}
