package app.reader

import com.dorbelia.core.models.ILoan
import app.home.LoanViewModel
import loans.LoanHandler

/**
 * Shared callback object; [kind] selects which behaviour a method performs and
 * [target] holds the object that behaviour works on. The kinds nothing constructs are in
 * ReaderBridgeUnbuiltKinds.
 */
class ReaderBridge : Qb.d_2<Any?> {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun b(value: Any?) {

        when (kind) {
            20 -> {
                val loans = value as List<ILoan>

                val libraryViewModel = target as LoanViewModel
                libraryViewModel.items = loans

                for (loan in loans) {
                    val uid = loan.uid
                    val context = libraryViewModel.context
                    val bookStore = libraryViewModel.bbDownloadManager
                    LoanHandler.handleLoan(libraryViewModel.downloadStatuses, loan, context, bookStore, uid)
                }
            }
            else -> throw IllegalStateException("kind $kind")
        }

    }
}
