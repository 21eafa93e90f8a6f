package app.library2

import app.util.MultiAdapter
import com.dorbelia.core.models.BaseProfile

class ProfileGroupsLoader(
    private val repository: GroupRepository,
) : Qb.d_2<Throwable>, io.reactivex.rxjava3.functions.Function<BaseProfile, Xb.m_2<List<Any?>>> {

    /**
     * The profile is passed to the adapter that maps each emitted group list.
     */
    override fun apply(profile: BaseProfile): Xb.m_2<List<Any?>> =
        repository.getGroupsFlow()
            .n(MultiAdapter(profile, 10))

    /**
     * Swallows errors; nothing is rethrown.
     */
    override fun b(throwable: Throwable) {
        repository.tag.toString()
        throwable.message
    }
}
