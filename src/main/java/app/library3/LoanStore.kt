package app.library3

import app.library2.GroupRepository
import app.library2.RefsInitializer
import app.library2.UserRepository
import app.library2.OrganizationRepository
import app.library2.ProfileMembershipFunctions
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.MergedMemberships
import io.reactivex.rxjava3.core.Observable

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

}
