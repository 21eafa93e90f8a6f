package app.library3

import app.callbacks.BoundFunction
import app.library2.GroupRepository
import app.library2.RefsInitializer
import app.library2.UserRepository
import app.library2.OrganizationRepository
import app.library2.ProfileMembershipFunctions
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.MergedMemberships
import io.reactivex.rxjava3.core.Observable
import app.downloads.Result
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.License
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow

class LoanStore(
    val profileRepository: UserRepository,
    groupRepository: GroupRepository,
    organizationRepository: OrganizationRepository,
    licenseRepository: RefsInitializer
) {

    val organizationRepository: OrganizationRepository = organizationRepository

    val tag = LoanStore::class.java.simpleName
    /** The signed-in profile merged with the identity-provider profiles linked to it. */
    val profileFlow: Observable<MergedMemberships> = Observable.combineLatest(
        profileRepository.profile,
        profileRepository.profiles,
        StreamFunctions.profileMapper
    )
    val memberships: Observable<MergedMemberships> get() = profileFlow
    /**
     * The groups the merged memberships name, each read from its provider; a group that fails to
     * load is left out. combineLatest emits only once every group has emitted.
     */
    val organizationLoans: Observable<List<Group>> = profileFlow.switchMap { merged ->
        if (merged.groups.isEmpty()) Observable.just(emptyList())
        else Observable.combineLatest(
            merged.groups.map { (id, origin) -> groupRepository.observeGroup(id, origin) },
            StreamFunctions.loanCombiner
        )
    }
    val membershipStatus: Observable<List<Group>> get() = organizationLoans
    /** The groups whose licences are checked: the loaded groups of the memberships. */
    val combinedLoans: Observable<List<Group>> get() = organizationLoans

    val licensedLoans: Observable<*> = combinedLoans.switchMap(BoundFunction(licenseRepository, 9))

    /**
     * The loan's licence among the active, unexpired licences of the user's groups (Result(null)
     * when it holds none of them), re-read whenever the profile changes.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeLoan(loan: ILoan): Observable<*> {
        val observeLoan = profileRepository
            .profile
            .map { loan.license?.id.orEmpty() }
        val mapper = observeLoan.distinctUntilChanged()
        // switchMap drops the previous inner stream when the profile changes.
        return mapper.switchMap { id ->
            licensedLoans.map { licences -> Result((licences as List<License>).firstOrNull { it.id == id }) }
        }
    }

    /** The user's groups (the community screen collects them). */
    val loans = membershipStatus.asFlow()

    /** The user's groups by id. */
    val loanIndex = loans.map { groups -> groups.associateBy { it.id } }
}
