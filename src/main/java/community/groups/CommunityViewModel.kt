package community.groups

import app.auth.AuthService
import app.projects.ProjectRepository
import app.library2.UserRepository
import app.library2.AuthSession as AvatarRepository
import app.library2.GroupCardsSource as DatabaseHelper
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

class CommunityViewModel(
    val profileRepository: UserRepository,
    connectionStateRepository: ConnectivityMonitor,
    val groupRepository: GroupRepository,
    val garraRioRepository: DatabaseHelper,
    authService: AuthService,
    projects: ProjectRepository,
    avatarRepository: AvatarRepository,
    organizationRepository: OrganizationRepository,
    val membershipHelpers: LoanStore
) : RxViewModel() {

    /**
     * The search starts with an empty query.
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
     * Holds Avatar.default until the avatar subscription delivers a value.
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
        // Every value from the avatar stream goes to GroupCallback mode 0, so it must be an Avatar
        // and replaces selectedAvatar.
        subscribeTo(avatarRepository.authSubscription, onNext = GroupCallback(this, 0))
    }
}
