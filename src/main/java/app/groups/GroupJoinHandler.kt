/*
 * Serves the group overview's Rx chains, with kind choosing the branch. As a Function it turns a
 * Group into a stream: kind 1 switches on communitySettings through DatabaseRepository, and any
 * other kind loads the user with the group's id. As a Consumer it sends a JoinCode to
 * joinCodeSubject (kind 0) or a found group to groupSubject.
 */
package app.groups

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import com.dorbelia.core.models.Group
import com.dorbelia.core.models.JoinCode
import app.downloads.Result
import loaders.DatabaseRepository

class GroupJoinHandler : Consumer<Any>, Function<Any, ObservableSource<out Any>> {

    val kind: Int

    val viewModel: GroupOverviewViewModel

    constructor(viewModel: GroupOverviewViewModel, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
    }

    override fun apply(o: Any): ObservableSource<out Any> {
        return when (kind) {
            1 -> {
                val group = o as Group
                viewModel.communitySettings.switchMap(DatabaseRepository(4, viewModel, group))
            }
            else -> {
                val group = o as Group
                viewModel.profileRepository.getUser(group.id)
            }
        }
    }

    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                val joinCode = o as JoinCode
                viewModel.joinCodeSubject.onNext(joinCode)
            }
            else -> {
                val result = o as Result<*>
                // A Result holding no group is dropped, so groupSubject keeps its last group.
                val group = result.value as Group?
                if (group != null) {
                    viewModel.groupSubject.onNext(group)
                }
            }
        }
    }
}
