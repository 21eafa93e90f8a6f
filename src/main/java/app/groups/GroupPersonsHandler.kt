/*
 * Builds a uid-to-avatar map for the persons in a GroupStats. UserAvatarMapper pairs each person's
 * avatar stream with their uid, and combineLatest merges the latest pairs through
 * ResultMappers(9). The view model uses kind 3 for groupMembers and kind 1 in doOnNext of
 * groupStats. As a Consumer, kind 0 sends an error's message to errorMessageSubject.
 */
package app.groups

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import com.dorbelia.core.models.GroupStats

class GroupPersonsHandler : Consumer<Any>, Function<Any, ObservableSource<out Any>> {

    val kind: Int

    val viewModel: GroupOverviewViewModel

    constructor(viewModel: GroupOverviewViewModel, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
    }

    override fun apply(o: Any): ObservableSource<out Any> {
        val stats = o as GroupStats
        val persons = stats.persons
        // combineLatest over no sources completes without emitting, so an empty persons list gets
        // one empty map instead.
        if (persons.isEmpty()) {
            return Observable.just(emptyMap<Any, Any>())
        }
        val acc = persons.map { person ->
            viewModel.avatarRepository.getAvatar(person.uid).map(UserAvatarMapper(person))
        }
        return Observable.combineLatest(acc, ResultMappers(9))
    }

    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                val throwable = o as Throwable
                viewModel.errorMessageSubject.onNext(throwable.message ?: "")
            }
            1 -> {
                val stats = o as GroupStats
                viewModel.tag
                stats.persons.map { it.uid }.toString()
            }
            else -> {
                val list = o as List<*>
                viewModel.tag
                list.isEmpty()
                list.toString()
            }
        }
    }

    /**
     * The tag argument is not used, and this constructor always gives kind 2.
     */
    constructor(viewModel: GroupOverviewViewModel, tag: String) : this(viewModel, 2)
}
