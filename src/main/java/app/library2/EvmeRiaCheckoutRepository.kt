package app.library2

import app.auth.AuthClient
import app.auth.AuthService
import app.auth.FirestorePaths
import app.projects.ProjectRepository
import app.ui.compose.observeDocument
import app.ui.compose.observeQuery
import app.util.withEntry
import com.dorbelia.core.models.BBVersion
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaLookUpType

class EvmeRiaCheckoutRepository(
    private val authService: AuthService,
    private val firestoreService: AuthClient,
    val firestoreRefs: FirestorePaths,
    private val version: BBVersion,
    val projects: ProjectRepository,
) {
    val tag: String = EvmeRiaCheckoutRepository::class.java.simpleName
    val authSubscription = authService.authStateChanges.r(CheckoutMapper(this))

    /** Observes up to 50 paper-book checkouts of a user ordered by last_opened_at, optionally only the active ones. */
    fun observeRecentCheckouts(uid: String, activeOnly: Boolean): Xb.m_2<List<EvmeRiaCheckout>> {
        val baseQuery = firestoreRefs.evmeRiaCheckoutsCollection(uid)
        // With activeOnly, only checkouts whose "active" field equals true are kept.
        val filteredQuery = if (activeOnly) {
            baseQuery.l(true, "active")
        } else {
            baseQuery
        }
        return filteredQuery
            .g("last_opened_at")
            .e(50L)
            .observeQuery(EvmeRiaCheckout.Companion::fromMap)
    }

    /** Defers a paper-book lookup for the request, tagged with the lookup version and type. */
    fun buildLookupQuery(request: Map<String, Any?>, lookupType: EvmeRiaLookUpType): Yb.b_2<Map<String, Any?>> {
        // Adds or overrides "version" and "lookup_type" in the caller's request before sending.
        val params = request
            .withEntry("version", "v2")
            .withEntry("lookup_type", lookupType.raw)
        // The callable is created but not run here; the lookup happens when the result is
        // subscribed to.
        return Yb.b_2(PaperBooksCallable(this, params, 2), 0)
    }

    /** Observes a single paper-book checkout of a user. */
    fun observeCheckout(uid: String, checkOutKey: String): Xb.m_2<EvmeRiaCheckout?> {
        val ref = firestoreRefs.usersCollection
            .o(uid)
            .b("paper_book_checkouts")
            .o(checkOutKey)
        // Maps the raw document stream through the shared checkout unwrapper before returning it.
        return ref.observeDocument(EvmeRiaCheckout.Companion::fromMap).n(LibraryFunctions.defaultCheckoutUnwrapper)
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
            if (userId != null) payload.withEntry("userId", userId) else payload
        }
        // Blocks on the server function "PaperBooks-set_checkout_active"; a failure surfaces from
        // this call, so true only means it finished without throwing.
        S6.o_2.v(projects.functions.b("PaperBooks-set_checkout_active").E(input))
        return true
    }
}
