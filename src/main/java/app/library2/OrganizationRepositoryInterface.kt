package app.library2

import app.downloads.Result
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.AutoCompleteOrganization
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.ProviderOrigin
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Organizations and their themes as streams (OrganizationRepositoryImpl).
 */
interface OrganizationRepository {
    fun getTheme(id: String): Observable<Result<AppThemeData>>

    fun observeOrganizations(): Observable<List<Organization>>

    fun getOrganization(id: String, origin: ProviderOrigin): Observable<Result<Organization>>

    fun getOrganizations(ids: List<String>, origin: ProviderOrigin): Observable<List<Organization>>

    val loadingState: Observable<Boolean>

    val providersFlow: Observable<*>

    /** The one of [organizations] the profile has selected, Result(null) when none. */
    fun findCurrent(organizations: List<Organization>): Observable<Result<Organization>>

    val selectedOrganization: Observable<Result<Organization>>

    /** When an organization was last chosen here (ms since epoch), 0 before any. */
    val orgLastSelectedOn: Observable<Long>

    fun saveSelectedOrgId(id: String)

    /** The organizations whose name holds the query (case ignored): the sign-up's organisation search. */
    fun searchOrganizations(query: String): Single<List<AutoCompleteOrganization>>
}
