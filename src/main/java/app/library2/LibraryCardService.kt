/*
 * Manages a user's library cards through callable Firebase functions of the selected project, plus
 * a card stream that follows sign-in. Each suspend method builds a plain argument map, calls one
 * named function and awaits its task. Adding a card reports failure as false, the organization
 * lookup lets errors propagate, and the affiliation search rethrows them tagged with TAG.
 */
package app.library2

import app.auth.AuthClient
import app.auth.AuthService
import app.auth.FirestorePaths
import com.dorbelia.core.models.IdAndNameObject
import com.dorbelia.core.models.LibraryCard
import com.dorbelia.core.models.OrganizationsToRemoveOnAddResponse
import com.dorbelia.core.models.SearchAffiliationsResult
import com.google.firebase.functions.HttpsCallableResult
import app.card.CardSearchRequest
import app.projects.ProjectRepository
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.tasks.await

class LibraryCardService(
    private val auth: AuthService,
    firestoreService: AuthClient,
    val refs: FirestorePaths,
    profileRepository: UserRepository,
    val projects: ProjectRepository
) {
    val TAG = LibraryCardService::class.java.simpleName
    /**
     * On each auth emission, switchMapSingle starts a fresh card load and discards any load still
     * pending for the previous emission.
     */
    private val authListener = auth.flow
        .switchMapSingle(LibraryCardsLoader(this))

    /** The signed-in user's library cards (users/{uid}/library_cards). */
    val libraryCards get() = authListener

    suspend fun addLibraryCard(cardNumber: String, cardPin: String, organizationId: String): Boolean {
        val map = mapOf("cardNumber" to cardNumber, "cardPin" to cardPin, "organizationId" to organizationId)
        return try {
            // Any failure, from the call or from its task, yields false; the returned data is
            // never read.
            val task = projects.functions.getHttpsCallable("LibraryCards-add_cardV2").call(map)
            task.await()
            true
        } catch (ex: Exception) {
            TAG; ex.message
            false
        }
    }

    suspend fun getOrganizationsToRemoveOnAdd(organizationId: String): OrganizationsToRemoveOnAddResponse {
        val map = mapOf("organizationId" to organizationId)
        val task = projects.functions.getHttpsCallable("LibraryCards-organizations_to_remove_on_add").call(map)
        val result: HttpsCallableResult = task.await()
        val data = result.getData()
        // Parsing is lenient: data that is not a map, or a missing or non-list organizations
        // entry, gives an empty list, and non-map items are skipped. Example: {organizations:
        // [{...}, "x"]} yields one IdAndNameObject.
        val list = (data as? Map<*, *>?)?.get("organizations")?.let { orgs ->
            (orgs as? List<*>).orEmpty().mapNotNull { orgMap ->
                (orgMap as? Map<String, Any?>)?.let { IdAndNameObject.fromMap(it) }
            }
        }.orEmpty()

        return OrganizationsToRemoveOnAddResponse(list)
    }

    /**
     * Single.create runs CardsAction again for each subscriber, sending every card's toMap() under
     * the key cards.
     */
    fun cardsRequest(cards: List<LibraryCard>) =
        Single.create(CardsAction(this, mapOf("cards" to cards.map { it.toMap() }), 1))

    suspend fun searchAffiliations(request: CardSearchRequest): SearchAffiliationsResult {
        val map = mapOf(
            "cardNumber" to request.cardNumber,
            "cardPin" to request.cardPin
        )
        try {
            val httpsCallableResult: HttpsCallableResult =
                projects.functions.getHttpsCallable("LibraryCards-search_libraries")
                    .call(map).await()
            val data = httpsCallableResult.data
            return SearchAffiliationsResult.fromMap(data as Map<String, Any?>, "")
        } catch (ex: Exception) {
            // Wraps any failure, including data that is not a map, in a plain Exception whose
            // message holds TAG and the original message.
            throw Exception("$TAG searchAffiliations failed with: ${ex.message}")
        }
    }

    /** The libraries (affiliations) a library card belongs to: [searchAffiliations] with that card. */
    suspend fun fetchProfile(request: CardSearchRequest): SearchAffiliationsResult = searchAffiliations(request)
}
