package viewmodels

import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.OrganizationType
import io.reactivex.rxjava3.core.Observable

/** Searches organizations by name for the organization picker. */
class OrganizationSearchViewModel(val organizationRepository: Finder) {
    /** Finds the organizations of the given types whose names match the query. */
    interface Finder {
        fun findOrganizations(query: String, types: List<OrganizationType>): Observable<List<Organization>>
    }
}
