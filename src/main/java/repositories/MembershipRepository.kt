package repositories

import com.dorbelia.core.models.ProviderOrigin
import io.reactivex.rxjava3.core.Single

/** Checks whether the user is a member of an organization with the given sign-in origin. */
interface MembershipRepository {
    fun checkMembership(organizationId: String, origin: ProviderOrigin): Single<Boolean>
}
