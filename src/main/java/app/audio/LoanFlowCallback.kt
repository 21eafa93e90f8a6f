/*
 * Works as one function object whose behavior is picked by callbackType. 0 records an error and
 * refreshes connectivity. 1 pushes book progress into currentBookFlow. 2 publishes the playlist
 * URL and subscribes to listen-and-read progress, with kind 1 as its handler. Any other type
 * returns a large cover URL. Every case except the cover one returns Unit.
 */
package app.audio

import app.downloads.Result
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.support.requireValue
import com.dorbelia.core.models.AudioBookProgress
import com.dorbelia.core.models.CoverSize
import com.dorbelia.core.models.Loan
import com.dorbelia.core.models.StreamUrlResponse

class LoanFlowCallback(
    val viewModel: AudioLoanViewModel,
    private val callbackType: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (callbackType) {
            0 -> {
                val error = value as Throwable
                FirebaseCrashlytics.getInstance().recordException(error)
                viewModel.connectionStateRepository.refresh()
                return Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                viewModel.currentBookFlow.onNext(value as Result<AudioBookProgress>)
                return Unit
            }
            2 -> {
                val playlistUrl = (value as StreamUrlResponse).playlistUrl
                viewModel.streamUrlFlow.onNext(playlistUrl)
                // Requires a loan already in loanFlow; requireValue reads the current one.
                val materialId = (viewModel.loanFlow.requireValue() as Loan).materialId
                viewModel.subscribeSingle(
                    viewModel.bookProgressRepository.observeListenAndRead(materialId),
                    viewModel.errorAction,
                    LoanFlowCallback(viewModel, 1)
                )
                return Unit
            }
            else -> {
                // The passed value is ignored; the cover is built from the loan currently in
                // loanFlow.
                val materialId = (viewModel.loanFlow.requireValue() as Loan).materialId
                return viewModel.coverUtil.buildCoverUrl(materialId, CoverSize.Large)
            }
        }
    }
}
