/*
 * Runs SearchRepository against a local SearchServer started on port 0 with a test key. setUp
 * builds the repository chain on the shared project and takes a snapshot of every Remote Config
 * value. It then sets defaults that add search_books and search_app_meta entries built from the
 * server's two engines. Each test loads JSON documents into an engine and reads what search or
 * suggest return; both return RxJava Singles. stopServer stops the server and puts the snapshot
 * back as the defaults.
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
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.OrganizationType
import com.dorbelia.core.models.SearchArguments
import com.dorbelia.core.models.SearchRequestType
import app.search.SearchRequestBuilder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.rxjava3.core.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import searchservice.SearchServer
import testsupport.idle
import testsupport.settled
import testsupport.standIn

/** Search: a query reaches the search service and its hits come back as books; suggestions name organizations, and fail quietly. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchRepositoryTest {
    /**
     * JUnit creates a new test instance for each test, so every test gets its own started server,
     * and stopServer ends it afterwards.
     */
    private val server = SearchServer(0, "test-search-key").start()
    private lateinit var repository: SearchRepository
    private lateinit var config: FirebaseRemoteConfig
    private lateinit var shipped: Map<String, Any>

    @Before
    fun setUp() {
        val (context, projects, _, paths) = standIn()
        val remoteConfig = RemoteConfigManager(projects)
        val users = UserRepository(AuthService(projects), paths, projects, remoteConfig, context)
        repository = SearchRepository(RequestQueue(context), CoverUrlBuilder(remoteConfig), VersionRepository(BBVersion(context), projects, remoteConfig),
            OrganizationRepositoryImpl(paths, users, remoteConfig, projects), context, projects, users)
        // Runs the work queued by building the repositories before the Remote Config is read and
        // overridden.
        idle()
        config = FirebaseRemoteConfig.getInstance(projects.firebaseApp)
        // Every value is kept as its string form, so restoring the snapshot sets all of them back
        // as string defaults.
        shipped = config.all.mapValues { it.value.asString() as Any }
        // The shipped values come first in the map sum, so the two search keys added after them
        // replace any shipped entries of the same name.
        config.setDefaultsAsync(shipped +
            ("search_books" to server.configJson(SearchServer.BOOKS_ENGINE)) + ("search_app_meta" to server.configJson(SearchServer.APP_META_ENGINE)))
    }

    /** The config goes back to what the app ships (its instance outlives the test). */
    @After
    fun stopServer() { server.stop(); config.setDefaultsAsync(shipped) }

    /** The answer of a request that the search service answers over HTTP. */
    private fun <T : Any> answer(single: Single<T>): T = settled(single.test(), 200, "the search service did not answer")

    @Test
    fun aQueryFindsItsBooksAndAnAgeFilterKeepsTheBooksMarkedForThatAge() {
        server.addDocuments(SearchServer.BOOKS_ENGINE, """[
            {"id": "s-dragon-1", "title": "Dragon Tales", "isbn": "9788700000101", "material_type": "ebook", "age_markers": [10, 11]},
            {"id": "s-dragon-2", "title": "Dragon Dreams", "isbn": "9788700000102", "material_type": "audiobook", "age_markers": [5]},
            {"id": "s-sea-1", "title": "Sea Stories", "isbn": "9788700000103", "material_type": "ebook", "age_markers": [10]}]""")
        // Titles are sorted, so the check does not depend on the order in which the service ranks
        // its hits.
        fun titles(arguments: SearchArguments) = answer(repository.search(arguments)).results.map { it.title }.sorted()

        // Both dragon books match the query, whatever their material type, and Sea Stories does
        // not.
        assertEquals(listOf("Dragon Dreams", "Dragon Tales"), titles(SearchArguments(query = "dragon", pageSize = 5)))
        // The age filter is the range 10..12. Dragon Tales has markers 10 and 11 inside it, while
        // Dragon Dreams has only 5, so just one book remains.
        assertEquals(listOf("Dragon Tales"), titles(SearchArguments(query = "dragon", filters = mapOf(FilterType.Age.key to listOf(10..12)))))
    }

    @Test
    fun aSeriesSearchByCollectionIdFindsTheSeriesOtherBooks() {
        server.addDocuments(SearchServer.BOOKS_ENGINE, """[
            {"id": "dr-1", "title": "Dragon Dawn", "isbn": "9788700000201", "material_type": "ebook", "collection_id": "dragons"},
            {"id": "dr-2", "title": "Dragon Dusk", "isbn": "9788700000202", "material_type": "ebook", "collection_id": "dragons"},
            {"id": "sea-1", "title": "Sea Stories", "isbn": "9788700000203", "material_type": "ebook", "collection_id": "seas"}]""")
        // The request carries the collection id and the ISBN of Dragon Dawn.
        val series = SearchRequestBuilder.buildRelatedSearchJson(SearchRequestType.PartOfSeries, collectionId = "dragons", isbn = "9788700000201")

        // Only Dragon Dusk comes back. The book whose ISBN was passed is left out, and the seas
        // collection does not match.
        assertEquals(listOf("Dragon Dusk"), answer(repository.search(SearchArguments(filtersJSON = series))).results.map { it.title })
    }

    @Test
    fun suggestionsNameVisibleOrganizationsOfTheAskedTypesAndAnUnreachableServiceGivesNone() {
        server.addDocuments(SearchServer.APP_META_ENGINE, """[
            {"id": "o-1", "name": "Odense Kommune", "type": "municipality", "visible_to_users": "true"},
            {"id": "o-2", "name": "Odense Skole", "type": "public_school", "visible_to_users": "true"},
            {"id": "o-3", "name": "Odense Test", "type": "municipality", "visible_to_users": "false"}]""")
        val municipality = listOf(OrganizationType.Municipality)

        // Odense Skole has another type and Odense Test is not visible to users, so one name
        // remains.
        assertEquals(listOf("Odense Kommune"), answer(repository.suggest("odense", municipality)).suggestions)
        // An empty prefix gives no suggestions.
        assertTrue(answer(repository.suggest("", municipality)).suggestions.isEmpty())
        // With the server stopped the request cannot reach it, yet suggest still answers with an
        // empty list rather than an error.
        server.stop()
        assertTrue(answer(repository.suggest("odense", municipality)).suggestions.isEmpty())
    }
}
