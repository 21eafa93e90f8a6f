package app.filters

import app.books.repo.SearchRepository
import app.books.repo.UserFiltersLoader
import com.dorbelia.core.models.UserFiltersData
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.rx3.rxSingle

/**
 * Loads the user's search filters (Search-user_filters, or the stored copy while no sync is due)
 * for the selected organization, the profile and the ids of the profile's organizations.
 */
class FiltersSyncFunction(
    private val repository: SearchRepository,
    private val kind: Int
) : Function<Any, SingleSource<UserFiltersData>> {
    override fun apply(t: Any): SingleSource<UserFiltersData> {
        val (selectedOrganization, _, organizationIds) = t as Triple<String, Any?, List<String>>
        val loader = UserFiltersLoader(repository, organizationIds, mapOf("selectedOrganization" to selectedOrganization))
        return rxSingle { loader.load() }
    }
}
