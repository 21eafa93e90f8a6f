/*
 * Wraps one target as an RxJava mapping function whose behaviour is chosen by the integer kind
 * given at construction. Kind 4 takes a Loan, reports its id to a callable function, then yields
 * an empty stream URL response if the view model's download is finished, else a dispatched stream
 * request.
 */
package data.transform

import app.dispatch.TaskDispatcher
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.Loan
import com.dorbelia.core.models.StreamUrlResponse
import io.reactivex.rxjava3.core.Single

/**
 * Multi-purpose adapter: [kind] selects the behaviour and [target] holds the wrapped object.
 * The kinds nothing built constructs are in ValueHolderUnbuiltKinds.
 */
class ValueHolder : io.reactivex.rxjava3.functions.Function<Any, Any> {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun apply(o: Any): Any {
        when (kind) {
            // Any other kind throws IllegalStateException, so a holder built with an unhandled
            // kind fails only when apply first runs.
            4 -> {
                val loan = o as Loan
                val viewModel = target as app.audio.AudioLoanViewModel
                val id = loan.id
                val api = viewModel.loanRepository
                val params = mapOf("id" to id)
                api.authService.projects.functions.getHttpsCallable("LoanManager-update_last_opened").call(params)
                viewModel.downloadStatus?.state
                val state = DownloadState.Finished
                viewModel.downloadStatus?.progress
                // A null downloadStatus compares unequal to Finished, so it falls through to the
                // dispatched request.
                return if (viewModel.downloadStatus?.state == state) {
                    Single.just(StreamUrlResponse(""))
                } else {
                    val loanId = loan.id
                    val streamParams = mapOf("loanId" to loanId)
                    val request = TaskDispatcher(16, api, streamParams)
                    Yb.b_2(request, 0)
                }
            }
            else -> throw IllegalStateException("kind $kind")
        }
    }
}
