package app.library2

import android.content.Context
import com.dorbelia.core.models.CanLoanResponse
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.LoanResponseType
import com.dorbelia.core.models.RequestEbookLinkResponse
import com.dorbelia.core.models.RequestLoanResponse
import config.ProjectRepository
import contracts.LoanRepositoryContract
import app.downloads.Result
import downloads.getCryptoDataStore2
import downloads.saveEncryptedEbookKey
import kotlinx.coroutines.tasks.await
import app.auth.AuthService
import app.auth.FirestorePaths

class LoanRepository(
    private val authService: AuthService,
    private val firestoreRefs: FirestorePaths,
    private val projects: ProjectRepository,
) : LoanRepositoryContract {

    private val simpleName = LoanRepository::class.java.simpleName

    override fun getActiveLoansQuery(
        uid: String,
        includeLastOpenedAt: Boolean
    ): M9.z_2 {
        val activeLoansQuery = firestoreRefs.applicationDataDocument()
            .b("loans")
            .l(uid, "uid")
            .l(true, "active")
            .let {
                // Ordering by last_opened_at is added only on request; the filters on uid and
                // active apply either way.
                if (includeLastOpenedAt)
                    it.g("last_opened_at")
                else it
            }
        return activeLoansQuery
    }

    override suspend fun canLoan(materialId: String): CanLoanResponse {
        val params = mapOf("materialId" to materialId)
        val canLoanResponse = try {
            val canLoan =
                projects.firebaseFunctions
                    .getHttpsCallable("LoanManager-can_loanV2").call(params)
                    .await()

            CanLoanResponse.fromData(canLoan.data)
        } catch (ex: Exception) {
            CanLoanResponse(
                listOf(
                    CanLoanResponseItem(
                        type = LoanResponseType.Unavailable,
                        message = "error ${ex.message}"
                    )
                )
            )
        }
        return canLoanResponse
    }

    /**
     * Unlike canLoan, errors from the callable propagate to the caller.
     */
    override suspend fun requestLoan(
        projectName: String,
        params: Map<String, Any?>
    ): RequestLoanResponse {
        val requestLoanResult =
            projects.firebaseFunctions
                .getHttpsCallable(projectName).call(params)
                .await()

        // The function must return a map; any other data type throws ClassCastException to the
        // caller.
        val requestLoanResponse = requestLoanResult.data as Map<*, *>

        return RequestLoanResponse.fromMap(requestLoanResponse)
    }

    override fun observeLoan(materialId: String) =
        Yb.c(
            2,
            Xb.w_2(authService.userChanges.r(LoanObserver(this, materialId)), 4),
            Result(null)
        )

    override suspend fun requestEbookLink(context: Context, materialId: String): RequestEbookLinkResponse {
        val params = mapOf("material_id" to materialId)
        val ebookLinkResult =
            projects.firebaseFunctions
                .getHttpsCallable("Library-request_ebookV2").call(params)
                .await()

        val ebookLinkResponse =
            RequestEbookLinkResponse.fromMap(ebookLinkResult.data as HashMap<String, Any?>)

        // An empty key means there is nothing to store; otherwise the key is saved per user and
        // material.
        if (ebookLinkResponse.key.isNotEmpty()) {
            val crypto = getCryptoDataStore2(context)
            crypto.saveEncryptedEbookKey(
                ebookLinkResponse.key,
                authService.getUser()!!.uid,
                materialId
            )
        }
        return ebookLinkResponse
    }

    override fun getReservationsQuery(
        uid: String?,
        maxLoad: Long?
    ): M9.z_2? {
        // Null only when there is neither a signed-in user nor an explicit uid to query for.
        if (authService.firebaseAuth.currentUser == null && uid == null)
            return null
        return firestoreRefs.applicationDataDocument()
            .b("reservations")
            .l(uid ?: authService.getUser()!!.uid, "uid")
            .f(M9.k.a("loan_date"), 1)
            .f(M9.k.a("type"), 1)
            .e(maxLoad)
    }

    override suspend fun extendLoan(projectName: String, params: Map<String, Any?>): Boolean {
        projects.firebaseFunctions
            .getHttpsCallable(projectName).call(params)
            .await()

        // Always true once the call completes; a failed call throws instead of returning false.
        return true
    }

}
