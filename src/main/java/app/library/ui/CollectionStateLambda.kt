package app.library.ui

import com.dorbelia.core.models.BaseProfile

/**
 * A derived-state body over [list] ([kind] 1: the settings list's linked profiles, each with its
 * [ProfileStatus]; the settings list, ProfileListContent, draws a LinkedProfileRow for each).
 */
class CollectionStateLambda(private val kind: Int, private val list: List<*>) : () -> List<Pair<BaseProfile, ProfileStatus>> {
    override fun invoke(): List<Pair<BaseProfile, ProfileStatus>> = list.filterIsInstance<BaseProfile>().map { it to ProfileStatus.of(it) }
}
