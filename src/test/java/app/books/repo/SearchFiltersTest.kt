/*
 * Checks how SearchRepository.filtersState builds search filters from the signed-in user's
 * organizations, and when it reuses them. Each call of filtersOfANewSearch builds a fresh chain:
 * RemoteConfigManager, UserRepository, the organization and version repositories, and a new
 * SearchRepository. It then waits until filtersState equals the expected value. The expected
 * filters list each user organization followed by its ancestors, together with those
 * organizations' selection ids. Each search is new, so an unchanged result after a backend edit
 * shows the filters were kept beyond a single repository instance.
 */
package app.books.repo

import android.app.Application
import app.auth.AuthService
import app.downloads.RemoteConfigManager
import app.downloads.RequestQueue
import app.library2.OrganizationRepositoryImpl
import app.library2.UserRepository
import app.library2.VersionRepository
import app.library3.CoverUrlBuilder
import com.dorbelia.core.models.BBVersion
import com.dorbelia.core.models.UserFiltersData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.awaitUntil
import testsupport.done
import testsupport.signUp
import testsupport.standIn

/** The search's organization filters: fetched for the user's organizations, then kept until those change. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchFiltersTest {
    @Test
    fun filtersAreFetchedOnceKeptForTheSameOrganizationsAndFetchedAgainWhenTheyChange() {
        val (context, projects, _, paths, firebaseAuth) = standIn()
        val uid = firebaseAuth.signUp("filters.reader@example.org")
        val organizations = paths.applicationDataDocument.collection("organizations")
        done(organizations.document("flt-lib").set(mapOf("name" to "Filter Library", "ancestors" to listOf("flt-region"), "selection_ids" to listOf("sel-1"))))
        done(organizations.document("flt-school").set(mapOf("name" to "Filter School", "selection_ids" to listOf("sel-3"))))
        done(paths.userDocument(uid).set(mapOf("organizations" to listOf("flt-lib"), "selected_organization" to "flt-lib")))

        fun filtersOfANewSearch(expected: UserFiltersData): UserFiltersData {
            val remoteConfig = RemoteConfigManager(projects)
            val users = UserRepository(AuthService(projects), paths, projects, remoteConfig, context)
            val search = SearchRepository(RequestQueue(context), CoverUrlBuilder(remoteConfig), VersionRepository(BBVersion(context), projects, remoteConfig),
                OrganizationRepositoryImpl(paths, users, remoteConfig, projects), context, projects, users)
            // The filters follow the profile after a 300 ms pause.
            awaitUntil(150) { search.filtersState.value == expected }
            return search.filtersState.value!!
        }

        // The filters hold flt-lib, its ancestor flt-region, and flt-lib's single selection id.
        // flt-region has no document here, so it adds no ids of its own.
        val first = UserFiltersData(organizations = listOf("flt-lib", "flt-region"), selectionIds = listOf("sel-1"))
        assertEquals(first, filtersOfANewSearch(first))
        // Same organizations, well within 12 hours: the stored filters stand, the backend is not asked.
        done(organizations.document("flt-lib").update("selection_ids", listOf("sel-2")))
        // The wait looks for the edited backend value with sel-2, but the assertion wants the
        // first filters back. So the wait is expected to run out, and the kept filters are what
        // filtersState still holds.
        assertEquals(first, filtersOfANewSearch(UserFiltersData(listOf("flt-lib", "flt-region"), listOf("sel-2"))))
        // Another organization: fetched again.
        done(paths.userDocument(uid).update("organizations", listOf("flt-lib", "flt-school")))
        // flt-school has no ancestors, so it follows flt-lib and flt-region. The ids now include
        // sel-2 from the edited flt-lib and sel-3 from flt-school, which only a new fetch could
        // bring.
        val changed = UserFiltersData(organizations = listOf("flt-lib", "flt-region", "flt-school"), selectionIds = listOf("sel-2", "sel-3"))
        assertEquals(changed, filtersOfANewSearch(changed))
        firebaseAuth.signOut()
    }
}
