/*
 * Supplies the user's organizations, the selected organization, app themes and organization
 * search, all read from Firestore. The organization list follows the profile: each profile
 * emission switches to a combined stream with one document stream per organization id. The
 * selected organization is picked from that list by the profile's selectedOrg. Saving a selection
 * goes through the profile repository and, on success, stores the time in orgLastSelectedOn.
 * Organizations with the Dorbelia origin live under the application data document, and other
 * origins under a per-origin collection below identity_providers.
 */
package app.library2

import app.auth.FirestorePaths
import app.downloads.RemoteConfigManager
import app.downloads.Result
import app.projects.ProjectRepository
import app.ui.compose.transformFlow
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.AutoCompleteOrganization
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.ProviderOrigin
import com.dorbelia.core.models.User
import com.google.firebase.firestore.DocumentReference
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import android.util.Log
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.tasks.await

class OrganizationRepositoryImpl(
    private val firestoreRefs: FirestorePaths,
    private val profileRepository: UserRepository,
    remoteConfigUtil: RemoteConfigManager,
    projects: ProjectRepository
) : OrganizationRepository {
    private val remoteConfigUtil: RemoteConfigManager = remoteConfigUtil

    val tag: String = OrganizationRepositoryImpl::class.java.simpleName
    /**
     * Created lazily, so the profile subscription chain is built on the first observeOrganizations
     * call; later calls return the same Observable.
     */
    private val organizationsLazy: Lazy<Observable<List<Organization>>> = lazy {
        profileRepository.profileSubject.switchMap { user: com.dorbelia.core.models.BaseProfile ->
            getOrganizations(user.organizations, ProviderOrigin.Dorbelia)
        }
    }
    override val loadingState = Observable.just(false)

    private val userFlow: Observable<User> =
        profileRepository.stateSubject.switchMap { state: State<User> ->
            val user = (state as? State.Data)?.data
            if (user != null) Observable.just(user) else Observable.empty()
        }
    override val providersFlow =
        profileRepository.providersSubject.switchMap { providers -> Observable.just(providers) }

    override fun getTheme(id: String): Observable<Result<AppThemeData>> {
        return transformFlow(
            firestoreRefs.applicationDataDocument.collection("app_themes").document(id),
            AppThemeFromMapRef(AppThemeData)
        )
    }

    override fun observeOrganizations(): Observable<List<Organization>> {
        return organizationsLazy.value
    }

    /**
     * Emits an empty Result when no organization in the list matches the profile's selectedOrg,
     * and re-checks on every profile emission.
     */
    override fun findCurrent(organizations: List<Organization>): Observable<Result<Organization>> =
        profileRepository.profile.map { profile -> Result(organizations.firstOrNull { it.id == profile.selectedOrg }) }

    override val selectedOrganization: Observable<Result<Organization>> by lazy {
        observeOrganizations().switchMap { findCurrent(it) }
    }

    /**
     * Holds 0 until a selection has been saved.
     */
    override val orgLastSelectedOn: BehaviorSubject<Long> = BehaviorSubject.createDefault(0L)

    /** Makes [id] the selected organization (Users-set_selected_organization) and notes the time. */
    override fun saveSelectedOrgId(id: String) {
        // On failure the timestamp is not updated; the error is only logged.
        rxSingle { profileRepository.setSelectedOrganization(id, false) }.subscribe(
            { orgLastSelectedOn.onNext(System.currentTimeMillis()) },
            { e -> Log.w(tag, "Could not save selected organization", e) }
        )
    }

    /** The app data's organizations whose name holds [query]; an empty query finds none. */
    override fun searchOrganizations(query: String): Single<List<AutoCompleteOrganization>> = rxSingle {
        // Blank queries return early without reading Firestore.
        if (query.isBlank()) return@rxSingle emptyList()
        // Reads the whole collection and filters it in memory, using a case-insensitive substring
        // test against the trimmed query; documents with no name are dropped. Example: the query "
        // lib " matches "City Library".
        firestoreRefs.applicationDataDocument.collection("organizations").get().await().documents.mapNotNull { doc ->
            doc.getString("name")?.takeIf { it.contains(query.trim(), ignoreCase = true) }?.let { AutoCompleteOrganization(doc.id, it) }
        }
    }

    override fun getOrganization(id: String, origin: ProviderOrigin): Observable<Result<Organization>> {
        val documentRef: DocumentReference
        if (origin == ProviderOrigin.Dorbelia) {
            documentRef =
                firestoreRefs.applicationDataDocument.collection("organizations").document(id)
        } else {
            // For other origins the collection name is the origin id followed by "_organizations".
            documentRef = firestoreRefs.sharedRoot
                .document("identity_providers")
                .collection(origin.id + "_organizations")
                .document(id)
        }
        return transformFlow(documentRef, Organization.fromMapOrigin(origin))
    }

    override fun getOrganizations(
        ids: List<String>,
        origin: ProviderOrigin
    ): Observable<List<Organization>> {
        if (ids.isEmpty()) {
            return Observable.just(emptyList())
        }
        val validIds = ArrayList<String>()
        for (id in ids) {
            // Blank ids are skipped because an empty document path is invalid. If every id is
            // blank, an empty list is returned.
            if (id.isNotEmpty()) {
                validIds.add(id)
            }
        }
        if (validIds.isEmpty()) {
            return Observable.just(emptyList())
        }
        val organizationSources = ArrayList<Observable<Result<Organization>>>(validIds.size)
        val idIterator = validIds.iterator()
        while (idIterator.hasNext()) {
            organizationSources.add(getOrganization(idIterator.next(), origin))
        }
        // combineLatest emits only after every source has emitted once, then again on any change.
        // Empty Results are dropped, so the list can be shorter than the ids. Example: for ids
        // ["a", "", "b"], only two sources are combined, and if b's Result is empty the list holds
        // only a.
        return Observable.combineLatest(organizationSources) { results: Array<Any> ->
            results.mapNotNull { result -> (result as Result<*>).value as? Organization }
        }
    }
}
