/*
 * Maps groups and stats for GroupOverviewViewModel by kind. Kind 2, behind groups, loads the
 * group's organization by id and origin. Other kinds, with kind 3 behind groupStatsSummary, rerun
 * GroupIdRequest with the stats each time communitySettings emits. As a Consumer, kind 0 sends an
 * error's message to errorMessageSubject.
 */
package app.groups

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable

import com.dorbelia.core.models.Group
import com.dorbelia.core.models.GroupStats
import app.downloads.Result
import mappers.GroupIdRequest

class GroupStatsHandler : Consumer<Any>, Function<Any, ObservableSource<out Any>> {

    val kind: Int

    val viewModel: GroupOverviewViewModel

    constructor(viewModel: GroupOverviewViewModel, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
    }

    override fun apply(o: Any): ObservableSource<out Any> {
        return when (kind) {
            2 -> {
                val group = o as Group
                val organizationId = group.organization
                // A group without an organization gets Result(null) rather than no emission, so
                // customNamesDisabled still yields false and groupLoans can still emit a role.
                if (organizationId != null) {
                    viewModel.organizationRepository.getOrganization(organizationId, group.origin)
                } else {
                    Observable.just(Result(null))
                }
            }
            else -> {
                val stats = o as GroupStats
                viewModel.communitySettings.switchMap(GroupIdRequest(3, stats, viewModel))
            }
        }
    }

    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                val throwable = o as Throwable
                viewModel.errorMessageSubject.onNext(throwable.message ?: "")
            }
            else -> {
                viewModel.tag
            }
        }
    }
}
