package app.groups

import com.dorbelia.core.models.Group
import com.dorbelia.core.models.GroupStats
import app.downloads.Result
import mappers.GroupIdRequest

class GroupStatsHandler : Qb.d_2<Any>, Qb.f_2<Any, Any> {

    val kind: Int

    val viewModel: GroupOverviewViewModel

    constructor(viewModel: GroupOverviewViewModel, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
    }

    /**
     * Kind 2 looks up the group's organization and otherwise kind maps group stats into a
     * community settings request.
     */
    override fun apply_2(o: Any): Any {
        return when (kind) {
            2 -> {
                val group = o as Group
                val organizationId = group.organization
                // A group without an organization yields an empty result instead of a lookup, so
                // downstream readers see a null value.
                if (organizationId != null) {
                    viewModel.organizationRepository.getOrganization(organizationId, group.origin)
                } else {
                    Nb.e_2.m(Result(null))
                }
            }
            else -> {
                val stats = o as GroupStats
                viewModel.communitySettings.r(GroupIdRequest(3, stats, viewModel))
            }
        }
    }

    /**
     * Kind 0 publishes the error message, falling back to an empty string when the throwable has
     * none.
     */
    override fun b(o: Any) {
        when (kind) {
            0 -> {
                val throwable = o as Throwable
                viewModel.errorMessageSubject.B(throwable.message ?: "")
            }
            else -> {
                viewModel.cipherWrapper
            }
        }
    }
}
