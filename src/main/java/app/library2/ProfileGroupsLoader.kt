/*
 * Maps a profile to the group repository's group stream and passes each emission through a
 * MultiAdapter built from that profile; it also accepts errors as a consumer.
 */
package app.library2

import app.util.MultiAdapter
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.BaseProfile

class ProfileGroupsLoader(
    private val repository: GroupRepository,
) : io.reactivex.rxjava3.functions.Consumer<Throwable>, io.reactivex.rxjava3.functions.Function<BaseProfile, io.reactivex.rxjava3.core.Observable<List<Group>>> {

    override fun apply(profile: BaseProfile): io.reactivex.rxjava3.core.Observable<List<Group>> =
        repository.getGroupsFlow()
            .map(MultiAdapter(profile, 10)) as io.reactivex.rxjava3.core.Observable<List<Group>>

    override fun accept(throwable: Throwable) {
        repository.tag.toString()
        throwable.message
    }
}
