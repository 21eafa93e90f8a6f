package app.library2

import app.auth.AuthClient
import app.auth.AuthService
import app.auth.FirestorePaths
import app.projects.ProjectRepository
import app.ui.compose.mapFlow
import app.ui.compose.transformFlow
import kotlinx.coroutines.tasks.await
import com.dorbelia.core.models.BBVersion
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaLookUpType
import com.dorbelia.core.models.EvmeRiaSearchResult
import com.dorbelia.core.models.PaperStats
import com.dorbelia.core.models.PaperStatEntry
import app.downloads.Result
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class EvmeRiaCheckoutRepository(
    private val authService: AuthService,
    private val firestoreService: AuthClient,
    val firestoreRefs: FirestorePaths,
    internal val version: BBVersion,
    val projects: ProjectRepository,
) {
    val tag: String = EvmeRiaCheckoutRepository::class.java.simpleName
    val authSubscription = authService.userSubject.switchMap(CheckoutMapper(this))

    /** Observes the 50 last-opened paper-book checkouts of a user ordered by last_opened_at, optionally only the active ones. */
    fun observeRecentCheckouts(uid: String, activeOnly: Boolean): Observable<List<EvmeRiaCheckout>> {
        val baseQuery = firestoreRefs.evmeRiaCheckoutsCollection(uid)
        // With activeOnly, only checkouts whose "active" field equals true are kept.
        val filteredQuery = if (activeOnly) {
            baseQuery.whereEqualTo("active", true)
        } else {
            baseQuery
        }
        return mapFlow(
            filteredQuery
                .orderBy("last_opened_at")
                .limitToLast(50L),
            EvmeRiaCheckoutMapperB(2, 0, EvmeRiaCheckout.Companion::class.java, EvmeRiaCheckout.Companion, "fromMap", "fromMap(Ljava/util/Map;Ljava/lang/String;)Lcom/dorbelia/core/models/EvmeRiaCheckout;") as (Map<String, Any>, String) -> EvmeRiaCheckout,
        )
    }

    /** Defers a paper-book lookup for the request, tagged with the lookup version and type. */
    fun buildLookupQuery(request: Map<String, Any?>, lookupType: EvmeRiaLookUpType): Single<Any> {
        // Adds or overrides "version" and "lookup_type" in the caller's request before sending.
        val params = request
            .plus("version" to "v2")
            .plus("lookup_type" to lookupType.raw)
        // The callable is created but not run here; the lookup happens when the result is
        // subscribed to.
        return Single.create(PaperBooksCallable(this, params, 2))
    }

    /** Paper books found by PaperBooks-search for an ISBN. */
    @Suppress("UNCHECKED_CAST")
    fun getPaperBooks(isbn: String): Single<List<EvmeRiaSearchResult>> =
        Single.create(PaperBooksCallable(this, mapOf("isbn" to isbn), 0)).map { it as List<EvmeRiaSearchResult> }

    /** A day's paper-reading stats of one book, from the day's entry in the user's reading_stats document of that year. */
    @Suppress("UNCHECKED_CAST")
    fun observePaperStats(bookId: String, day: String): Observable<Result<PaperStats?>> =
        transformFlow<Pair<String, Map<String, Any?>>?>(
            firestoreRefs.userDocument(currentUserId()).collection("reading_stats").document(day.substringBefore("-"))
        ) { map, _ -> day to ((map[day] as? Map<String, Any?>) ?: emptyMap()) }
            .map(PaperStatsMapper(this, bookId))

    /** Observes a single paper-book checkout of a user. */
    fun observeCheckout(uid: String, checkOutKey: String): Observable<EvmeRiaCheckout> {
        val ref = firestoreRefs.usersCollection
            .document(uid)
            .collection("paper_book_checkouts")
            .document(checkOutKey)
        // Maps the raw document stream through the shared checkout unwrapper before returning it.
        return transformFlow(ref, EvmeRiaCheckoutMapperC(2, 0, EvmeRiaCheckout.Companion::class.java, EvmeRiaCheckout.Companion, "fromMap", "fromMap(Ljava/util/Map;Ljava/lang/String;)Lcom/dorbelia/core/models/EvmeRiaCheckout;") as (Map<String, Any>, String) -> EvmeRiaCheckout).map { it.value!! }
    }

    /** Id of the current user; fails when no user is signed in. */
    fun currentUserId(): String = authService.currentUser()!!.uid

    /**
     * By default toggles the current active flag; userId is sent only when given.
     */
    suspend fun setCheckoutActive(
        checkout: EvmeRiaCheckout,
        active: Boolean = !checkout.active,
        userId: String? = null,
    ): Boolean {
        val input = mapOf(
            "id" to checkout.id,
            "active" to active,
        ).let { payload ->
            if (userId != null) payload.plus("userId" to userId) else payload
        }
        // Suspends on the server function "PaperBooks-set_checkout_active"; a failure surfaces from
        // this call, so true only means it finished without throwing.
        projects.functions.getHttpsCallable("PaperBooks-set_checkout_active").call(input).await()
        return true
    }

    /**
     * Writes one paper-reading stat entry of the current user through "PaperBooks-write_stat_override",
     * stamped with the app's version and device as StatsRepository and the group page's override stamp theirs.
     */
    suspend fun sendStat(stat: PaperStatEntry): Boolean {
        projects.functions.getHttpsCallable("PaperBooks-write_stat_override")
            .call(mapOf("uid" to currentUserId(), "entry" to stat.copy(bbVersion = version.versionAndBuild, deviceType = version.deviceInfo).map)).await()
        return true
    }
}
