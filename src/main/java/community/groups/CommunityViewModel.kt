/*
 * Gathers the community screen's state from the injected repositories and exposes it mainly as
 * coroutine flows converted from RxJava streams. Favorite groups come from combining the signed-in
 * user's favorite entries with all groups through FavoriteGroupFilter, and groups are also indexed
 * by organization, skipping those with no organization. The avatar stream is subscribed at
 * construction and written into a Compose state, which is read back as a flow. showIntro is true
 * while the membership status list is empty.
 */
package community.groups

import app.auth.AuthService
import app.projects.ProjectRepository
import app.library2.UserRepository
import app.library2.AuthSession
import app.library2.GroupCardsSource
import app.library2.FavoriteGroupsQuery
import app.library2.GroupRepository
import app.library2.OrganizationRepository
import app.library3.LoanStore
import app.ui.rx.RxViewModel
import com.dorbelia.core.models.Avatar
import app.books.repo.ConnectivityMonitor

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.MergedMemberships
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx3.asFlow

class CommunityViewModel(
    val profileRepository: UserRepository,
    connectionStateRepository: ConnectivityMonitor,
    val groupRepository: GroupRepository,
    val garraRioRepository: GroupCardsSource,
    authService: AuthService,
    projects: ProjectRepository,
    avatarRepository: AuthSession,
    organizationRepository: OrganizationRepository,
    val membershipHelpers: LoanStore
) : RxViewModel() {

    /**
     * Starts with an empty string, so a subscriber receives a value at once.
     */
    val searchQuery = BehaviorSubject.createDefault("")
    val userAuthState = authService.userSubject
    val groupsFlow = groupRepository.getGroupsFlow()
    val membershipFlow = membershipHelpers.memberships
    val profileFlow = profileRepository.profile
    val profileUpdates = profileRepository.profile
    val membershipStatus = membershipHelpers.membershipStatus
    val projectsState = projects.selected
    /**
     * Structural equality means assigning an Avatar equal to the current one is not seen as a
     * change.
     */
    val selectedAvatar = mutableStateOf(Avatar.default, structuralEqualityPolicy())
    val organizationFlow = organizationRepository.selectedOrganization

    // The user's favorite group entries are matched against all groups, keeping each group once.
    val favoriteGroupsFlow = Observable.combineLatest(
        profileRepository.authService.flow.switchMap(FavoriteGroupsQuery(profileRepository)),
        groupRepository.getGroupsFlow(),
        FavoriteGroupFilter
    )

    init {
        // GroupCallback mode 0 writes each emitted avatar into selectedAvatar.
        subscribeTo(avatarRepository.authSubscription, onNext = GroupCallback(this, 0))
    }

    // The community screen's streams (CommunityContent collects them).

    /** The user's organizations. */
    val organizations = organizationRepository.observeOrganizations().asFlow()

    /** The user's groups. */
    val groups = membershipStatus.asFlow()

    /** Every group of the project, by the id of its organization. */
    val groupIndex = groupsFlow.asFlow().map { groups -> groups.filter { !it.organization.isNullOrEmpty() }.groupBy { it.organization!! } }

    val profile = profileFlow.asFlow()

    /**
     * Emits the avatar whenever selectedAvatar changes in a snapshot, starting with its current
     * value.
     */
    val avatar = snapshotFlow { selectedAvatar.value }

    /** The screen's message text. */
    val loanUpdates: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    /**
     * The combiner returns Any, so the list is cast back to groups here.
     */
    val favoriteGroups = favoriteGroupsFlow.asFlow().map { @Suppress("UNCHECKED_CAST") (it as List<Group>) }

    /**
     * Collection starts at once in viewModelScope; the value stays null until memberships first
     * emit.
     */
    val memberships: StateFlow<MergedMemberships?> = membershipFlow.asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The tab the screen shows (0: the groups). */
    val selectedTab = mutableStateOf(0)

    /** The intro shows while the user is in no group. */
    val showIntro = membershipStatus.asFlow().map { it.isEmpty() }
}
