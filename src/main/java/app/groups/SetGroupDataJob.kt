/*
 * Sends a group update through the group repository as a suspend call and returns the request's
 * mapped result once it succeeds.
 */
package app.groups

import com.dorbelia.core.models.ProviderOrigin
import com.dorbelia.core.models.SetGroupData
import app.library2.LibraryFunctions
import app.library2.ProfileGroupsLoader
import tasks.RequestBuilder
import app.support.GroupListUtils
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await

/** Updates a [Group]. */
class SetGroupDataJob(val viewModel: GroupOverviewViewModel) : suspend (SetGroupData) -> Any? {

    /** Updates a [Group]. */
    override suspend fun invoke(data: SetGroupData): Any? {
        // If the data carries no origin, the origin is taken from the group in groupSubject.
        val groupData = if (data.origin != null) data else
            data.copy(origin = GroupListUtils.requireValue(viewModel.groupSubject).origin)
        val groups = viewModel.groupRepository
        if ((groupData.id ?: "").isEmpty()) throw Exception("No group id to update")
        // An origin that is still null falls back to ProviderOrigin.Dorbelia, and errors pass
        // through ProfileGroupsLoader before await throws them.
        return Single.create(RequestBuilder(groups, groupData.map, groupData.origin ?: ProviderOrigin.Dorbelia, 9)).doOnError(ProfileGroupsLoader(groups)).map(LibraryFunctions.nonEmptyStringCheck).await()
    }
}
