package groups

import app.groups.GroupOverviewViewModel
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BookcaseBook
import com.dorbelia.core.models.CommunitySettings
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.GroupStats
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.ProviderOrigin
import com.dorbelia.core.models.RtdbGroupStatsPerson
import com.dorbelia.core.models.StatIntervalOption
import com.dorbelia.core.models.UserRole
import app.downloads.Result
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx3.asFlow
import state.LoadState
import app.groups.SetGroupDataJob

/**
 * The group page's streams as [app.groupstats.groupScreen] collects them, read from the group
 * overview's view model [viewModel] (its group, organization, stats, settings, role and bookcase);
 * [updater] saves the group's data (its stats visibility) through the view model.
 */
class GroupRepository(val viewModel: GroupOverviewViewModel) {
    private val loading = MutableStateFlow(false)

    fun observeGroup(id: String, origin: ProviderOrigin): Flow<LoadState<Group>> =
        viewModel.groupRepository.observeGroup(id, origin).asFlow().map { it.value }.filterNotNull().map { LoadState(it) }

    val organization: Flow<LoadState<Organization?>> =
        viewModel.groups.asFlow().map { LoadState((it as Result<*>).value as Organization?) }

    val communitySettings: Flow<CommunitySettings> =
        viewModel.communitySettings.asFlow().map { it as CommunitySettings? ?: CommunitySettings(StatIntervalOption.Month) }

    val groupStats: Flow<GroupStats?> = viewModel.groupStats.asFlow().map { it as GroupStats? }

    val orgRole: Flow<UserRole> = viewModel.groupLoans.asFlow().map { it as? UserRole ?: UserRole.None }

    /** The member whose row was tapped last: one per view model, as the page made again (back from a book) restores the member route. */
    val selectedPerson = synchronized(selectedPersons) { selectedPersons.getOrPut(viewModel) { MutableStateFlow(null) } }

    /** The page's loading flag (nothing on the page sets it). */
    val loadingState: StateFlow<Boolean> get() = loading

    /** The signed-in user's id. */
    val currentUser: StateFlow<String?> =
        viewModel.profileRepository.authService.flow.asFlow().stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, null)

    /** The group's stats are shown unless the group hides them. */
    val showStats: Flow<Boolean> = viewModel.groupSubject.asFlow().map { !it.hideStats }

    val bookcaseBooks: Flow<List<BookcaseBook>> =
        viewModel.groupStatsFlow.asFlow().map { list -> (list as List<*>).filterIsInstance<BookcaseBook>() }

    val updater: SetGroupDataJob = viewModel.setGroupDataJob

    /** A member's avatar, as the avatar store gives it; the chart's empty row (no person) has the default one. */
    @Suppress("UNCHECKED_CAST")
    fun avatarOf(person: RtdbGroupStatsPerson?): Flow<Avatar> = (app.groupstats.StudentAvatarSupplier(person) { uid ->
        viewModel.avatarRepository.getAvatar(uid).map { it.value ?: Avatar.default } }() as io.reactivex.rxjava3.core.Observable<Avatar>).asFlow()
}

private val selectedPersons = java.util.WeakHashMap<GroupOverviewViewModel, MutableStateFlow<RtdbGroupStatsPerson?>>()
