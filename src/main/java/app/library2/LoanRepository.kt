/*
 * Manages loans and reservations for a user. It builds Firestore queries over the "loans" and
 * "reservations" collections of the application data document, and calls Cloud Functions callables
 * through projects.functions to check, request and extend loans and to fetch ebook links. The
 * suspend methods await each callable's task directly. observeLoan and observeReservation switch
 * on the uid from authService.flow and keep only the first result, or Result(null) if the stream
 * completes without emitting. requestEbookLink also stores the returned key, encrypted, for the
 * current user.
 */
package app.library2

import android.content.Context
import com.dorbelia.core.models.CanLoanResponse
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.LoanResponseType
import com.dorbelia.core.models.RequestEbookLinkResponse
import com.dorbelia.core.models.RequestLoanResponse
import app.projects.ProjectRepository
import contracts.LoanRepositoryContract
import app.downloads.Result
import app.downloads.cryptoDataStore
import app.downloads.saveEncryptedEbookKey
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.Reservation
import com.dorbelia.core.models.StreamUrlResponse
import com.google.firebase.firestore.Query
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.rx3.await
import app.dispatch.TaskDispatcher
import app.auth.AuthService
import app.auth.FirestorePaths

class LoanRepository(
    val authService: AuthService,
    private val firestoreRefs: FirestorePaths,
    private val projects: ProjectRepository,
) : LoanRepositoryContract {

    internal val simpleName = LoanRepository::class.java.simpleName

    override fun getActiveLoansQuery(
        uid: String,
        includeLastOpenedAt: Boolean
    ): Query {
        // Only documents matching both the uid and active == true are returned. Ordering by
        // last_opened_at also drops loans that lack that field, because Firestore's orderBy
        // excludes them.
        val activeLoansQuery = firestoreRefs.applicationDataDocument
            .collection("loans")
            .whereEqualTo("uid", uid)
            .whereEqualTo("active", true)
            .let {
                if (includeLastOpenedAt)
                    it.orderBy("last_opened_at")
                else it
            }
        return activeLoansQuery
    }

    override suspend fun canLoan(materialId: String): CanLoanResponse {
        val params = mapOf("materialId" to materialId)
        // Any failure, whether in the call or in parsing, becomes a single Unavailable item whose
        // message is "error " plus the exception message, so callers of canLoan never get a throw.
        val canLoanResponse = try {
            val canLoan =
                projects.functions
                    .getHttpsCallable("LoanManager-can_loanV2").call(params)
                    .await()

            CanLoanResponse.fromData(canLoan.data)
        } catch (ex: Exception) {
            CanLoanResponse(
                listOf(
                    CanLoanResponseItem(
                        canLoan = LoanResponseType.Unavailable,
                        message = "error ${ex.message}"
                    )
                )
            )
        }
        return canLoanResponse
    }

    override suspend fun requestLoan(
        projectName: String,
        params: Map<String, Any?>
    ): RequestLoanResponse {
        // Unlike canLoan, failures of this callable reach the caller as exceptions.
        val requestLoanResult =
            projects.functions
                .getHttpsCallable(projectName).call(params)
                .await()

        // The cast throws if the callable returns null or anything other than a map.
        val requestLoanResponse = requestLoanResult.data as Map<*, *>

        return RequestLoanResponse.fromMap(requestLoanResponse)
    }

    /** The HLS playlist of an audiobook loan (LoanManager-request_stream_playlist with its loanId: TaskDispatcher kind 16). */
    fun streamUrl(params: Map<String, Any?>): Single<StreamUrlResponse> = Single.create(TaskDispatcher(16, this, params)) as Single<StreamUrlResponse>

    /**
     * Suspends until the Single emits, and throws if it errors.
     */
    suspend fun getStreamUrl(params: Map<String, Any?>): StreamUrlResponse = streamUrl(params).await()

    /**
     * switchMap drops the lookup for a previous uid when the signed-in user changes, and first
     * keeps only the first emitted result.
     */
    override fun observeLoan(materialId: String): Single<Result<ILoan>> =
        authService.flow.switchMap(LoanByMaterial(this, materialId) as io.reactivex.rxjava3.functions.Function<String, io.reactivex.rxjava3.core.ObservableSource<Result<ILoan>>>).first(Result(null))

    /** The signed-in user's reservation of the material, read once from its reservations. */
    fun observeReservation(materialId: String): Single<Result<Reservation>> =
        authService.flow.switchMap { uid ->
            val query = getReservationsQuery(uid, null)!!.whereEqualTo(Reservation.MATERIAL_ID, materialId)
            // Turns the snapshot listener into an Observable that first() disposes after the first
            // reservation result.
            io.reactivex.rxjava3.core.Observable.create<Result<Reservation>> { emitter ->
                val registration = query.addSnapshotListener { snapshot, error ->
                    if (error != null) {
                        // tryOnError does not route the error to the global handler when the
                        // downstream is already disposed.
                        emitter.tryOnError(error)
                    } else if (snapshot != null) {
                        // Takes the first document whose data parses to a Reservation, so an empty
                        // snapshot emits Result(null).
                        val reservation = snapshot.documents.firstNotNullOfOrNull { doc ->
                            doc.data?.let { Reservation.fromMap(it, doc.id) }
                        }
                        emitter.onNext(Result(reservation))
                    }
                }
                // Removes the Firestore listener on disposal, so it does not outlive the first
                // emission.
                emitter.setCancellable { registration.remove() }
            }
        }.first(Result(null))

    override suspend fun requestEbookLink(context: Context, materialId: String): RequestEbookLinkResponse {
        val params = mapOf("material_id" to materialId)
        val ebookLinkResult =
            projects.functions
                .getHttpsCallable("Library-request_ebookV2").call(params)
                .await()

        val ebookLinkResponse =
            RequestEbookLinkResponse.fromMap(ebookLinkResult.data as HashMap<String, Any?>)

        // The key is saved only when non-empty. The !! on currentUser() throws if nobody is signed
        // in at that point.
        if (ebookLinkResponse.key.isNotEmpty()) {
            val crypto = context.cryptoDataStore
            saveEncryptedEbookKey(
                crypto,
                ebookLinkResponse.key,
                materialId,
                authService.currentUser()!!.uid
            )
        }
        return ebookLinkResponse
    }

    override fun getReservationsQuery(
        uid: String?,
        maxLoad: Long?
    ): Query? {
        // Returns null only when no uid is given and nobody is signed in. Otherwise a missing uid
        // falls back to the current user's.
        if (authService.firebaseAuth.currentUser == null && uid == null)
            return null
        // Sorted by loan_date, then type, both ascending. For example, maxLoad 10 keeps the ten
        // earliest, and a null maxLoad applies no limit.
        return firestoreRefs.applicationDataDocument
            .collection("reservations")
            .whereEqualTo("uid", uid ?: authService.currentUser()!!.uid)
            .orderBy("loan_date", Query.Direction.ASCENDING)
            .orderBy("type", Query.Direction.ASCENDING)
            .let { query -> maxLoad?.let { query.limit(it) } ?: query }
    }

    /**
     * The callable's returned data is ignored. The method returns true whenever the call completes
     * and throws when it fails.
     */
    override suspend fun extendLoan(projectName: String, params: Map<String, Any?>): Boolean {
        projects.functions
            .getHttpsCallable(projectName).call(params)
            .await()

        return true
    }

}
