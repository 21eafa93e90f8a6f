package app.saveable

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The first value of the community screen's saved organization selection (CommunityDetailScreen's
 * rememberSaveable): the first of the organizations offered, or none. [kind] tells the call sites
 * apart.
 */
class InitialOrganization(
    val kind: Int,
    val organizations: List<*>,
) : () -> MutableState<Any?> {
    override fun invoke(): MutableState<Any?> = mutableStateOf(organizations.firstOrNull())
}
