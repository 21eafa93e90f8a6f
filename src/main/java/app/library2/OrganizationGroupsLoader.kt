/*
 * For merged memberships, finds the organizations where the user's role is at most Teacher and
 * builds one group query per organization. Each query runs under that organization's provider. Its
 * documents are loaded through GroupRepository with that provider and mapped with the organization
 * id. The per-organization flows are then combined into one stream of maps.
 */
package app.library2

import app.library3.CollectionMapper
import app.organization.OrganizationGroupMapper
import app.ui.compose.filterSingleFlow
import com.dorbelia.core.models.MergedMemberships
import com.dorbelia.core.models.ProviderOrigin
import com.dorbelia.core.models.UserRole
import io.reactivex.rxjava3.core.Observable

class OrganizationGroupsLoader(
    private val repository: GroupRepository,
) : Qb.d_2<Throwable>,
    io.reactivex.rxjava3.functions.Function<MergedMemberships, Observable<Map<String, Any?>>> {

    override fun apply(memberships: MergedMemberships): Observable<Map<String, Any?>> {
        val teacherRoleThreshold = UserRole.Teacher
        // Roles are compared by order, so an organization is kept when its role compares less than
        // or equal to Teacher.
        val teacherOrganizationIds = memberships.organizationRoles
            .filterValues { it <= teacherRoleThreshold }
            .keys
        // With no qualifying organization it returns at once and never combines an empty list of
        // flows.
        return if (teacherOrganizationIds.isEmpty()) {
            Observable.m(emptyMap())
        } else {
            val groupFlows = teacherOrganizationIds.mapNotNull { organizationId ->
                val origin = memberships.organizations
                    .find { it.first == organizationId }
                    ?.second
                // An organization id with no matching entry in memberships.organizations has no
                // provider, so mapNotNull drops it and it adds no flow.
                origin?.let { provider ->
                    val firestoreRefs = repository.firestoreRefs
                    // Dorbelia groups live under the application data document; other providers
                    // use their own identity-provider collection.
                    val groupsRef = if (provider == ProviderOrigin.Dorbelia) {
                        firestoreRefs.applicationDataDocument.collection("groups")
                    } else {
                        firestoreRefs.identityProviderGroups(provider)
                    }
                    val query = groupsRef
                        .l(organizationId, "organization")
                        .f(M9.k.a("name"), 1)
                    // ProviderOriginCoroutine with id 1 sends each document to
                    // GroupRepository.loadGroup with this provider.
                    query.filterSingleFlow(ProviderOriginCoroutine(1, repository, provider))
                        .map(OrganizationGroupMapper(organizationId, false))
                }
            }
            Observable.f(
                groupFlows,
                CollectionMapper(5),
            )
        }
    }

    override fun b(throwable: Throwable) {
        repository.tag.toString()
        throwable.message
    }
}
