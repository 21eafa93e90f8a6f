package app.refresh

import app.groups.GroupOverviewViewModel

/**
 * A stats screen's refresh callback; [kind] tells the call sites apart. Kind 25 (the member stats
 * list): the view model's current group, when it is [groupId], is sent again, so its stats streams
 * load afresh.
 */
class RefreshAction(
    @JvmField val kind: Int,
    @JvmField val viewModel: GroupOverviewViewModel,
    @JvmField val groupId: String,
) : () -> Unit {
    override fun invoke() {
        val group = viewModel.groupSubject.value
        if (group != null && group.id == groupId) {
            viewModel.groupSubject.onNext(group)
        }
    }
}
