package app.library3

import app.callbacks.BoundFunction
import app.functions.CapturedFunction
import app.library2.GroupLookup
import app.library2.GroupRepository
import app.library2.GroupSelector
import app.library2.IndexedFunction
import app.library2.LicenseRepository
import app.library2.LoanFunction
import app.library2.OrganizationRepositoryImpl
import app.library2.PairedFunction
import app.login.ProfileRepository
import app.library2.OrganizationRepository
import app.rx.Stream
import io.reactivex.rxjava3.internal.functions.Functions
import app.rxops.ElementStream
import app.rxops.MappedStream
import app.rxops.PeekStream
import com.dorbelia.core.models.ILoan

class LoanStore(
    val profileRepository: ProfileRepository,
    groupRepository: GroupRepository,
    organizationRepository: OrganizationRepository,
    licenseRepository: LicenseRepository
) {

    val organizationRepository: OrganizationRepository = organizationRepository

    val tag = LoanStore::class.java.simpleName
    /**
     * Any other OrganizationRepository implementation fails this cast when LoanStore is
     * constructed.
     */
    val groupLoans: MappedStream = (organizationRepository as OrganizationRepositoryImpl)
        .organization()
        .switchMap(PairedFunction(24, groupRepository, this))
        .map(IndexedFunction(this, 21))
    /**
     * LoanMapper receives this object before construction finishes. Its accept reads tag, so tag
     * must stay declared above.
     */
    val organizationLoans: PeekStream = PeekStream(
        profileRepository.activeProfile.switchMap(GroupLookup(groupRepository)),
        LoanMapper(this),
        Functions.NO_OP
    )
    val profileFlow: MappedStream = profileRepository
        .profiles
        .switchMap(GroupSelector(groupRepository))
        .map(StreamFunctions.profileMapper)
    /**
     * This must stay below organizationLoans, or it would read a null field. combineLatest emits
     * only once both sources have emitted.
     */
    val combinedLoans: Stream = Stream.combineLatest(
        organizationLoans,
        groupRepository.groups(),
        StreamFunctions.loanCombiner
    )

    val licensedLoans: Stream = combinedLoans.switchMap(BoundFunction(licenseRepository, 9))

    fun observeLoan(loan: ILoan): Stream {
        val observeLoan = profileRepository
            .activeProfile
            .map(CapturedFunction(loan, 9))
        val mapper = ElementStream(observeLoan, 4)
        // switchMap drops the previous inner stream when the profile changes.
        return mapper.switchMap(LoanFunction(this, 18))
    }

}
