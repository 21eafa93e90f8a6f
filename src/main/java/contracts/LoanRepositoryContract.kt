/*
 * Declares the loan operations that callers depend on: Firestore queries for active loans and
 * reservations, suspend calls that check, request and extend loans and fetch e-book links, and an
 * Rx Single that observes one loan wrapped in Result.
 */
package contracts

import android.content.Context
import app.downloads.Result
import com.dorbelia.core.models.CanLoanResponse
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.RequestEbookLinkResponse
import com.dorbelia.core.models.RequestLoanResponse
import com.google.firebase.firestore.Query
import io.reactivex.rxjava3.core.Single

/**
 * Loans, reservations and e-book links of the signed-in user.
 */
interface LoanRepositoryContract {
    fun getActiveLoansQuery(uid: String, includeLastOpenedAt: Boolean): Query

    suspend fun canLoan(materialId: String): CanLoanResponse

    suspend fun requestLoan(projectName: String, params: Map<String, Any?>): RequestLoanResponse

    fun observeLoan(materialId: String): Single<Result<ILoan>>

    suspend fun requestEbookLink(context: Context, materialId: String): RequestEbookLinkResponse

    /**
     * The parameters and the result are all nullable, so an implementation may return no query;
     * callers must handle null before attaching listeners.
     */
    fun getReservationsQuery(uid: String?, maxLoad: Long?): Query?

    suspend fun extendLoan(projectName: String, params: Map<String, Any?>): Boolean
}
