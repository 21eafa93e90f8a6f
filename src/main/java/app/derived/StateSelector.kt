package app.derived

import androidx.compose.runtime.State

/**
 * The community screen's derived states (CommunityDetailScreen's derivedStateOf): the current value
 * of [state] (the selected organization, the user's groups, the memberships). [kind] tells the call
 * sites apart.
 */
class StateSelector(
    val kind: Int,
    val state: State<*>,
) : () -> Any? {
    override fun invoke(): Any? = state.value
}
