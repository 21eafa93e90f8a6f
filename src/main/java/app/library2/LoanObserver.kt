package app.library2

import app.downloads.Result
import com.dorbelia.core.models.ILoan
import com.dorbelia.core.models.Loan
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * For a signed-in uid: the user's active loan of one material, as it changes (Result(null) while
 * there is none).
 */
class LoanObserver(
    private val repository: LoanRepository,
    private val materialId: String,
) : Function<String, ObservableSource<Result<ILoan>>> {
    override fun apply(uid: String): ObservableSource<Result<ILoan>> {
        val query = repository.getActiveLoansQuery(uid, false).whereEqualTo("material_id", materialId)
        return Observable.create { emitter ->
            val registration = query.addSnapshotListener { snapshot, error ->
                if (error != null) {
                    emitter.tryOnError(error)
                } else if (snapshot != null) {
                    val loan = snapshot.documents.firstNotNullOfOrNull { doc ->
                        doc.data?.let { Loan.fromMap(it, doc.id) }
                    }
                    emitter.onNext(Result<ILoan>(loan))
                }
            }
            emitter.setCancellable { registration.remove() }
        }
    }
}
