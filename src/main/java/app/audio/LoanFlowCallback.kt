package app.audio

import app.downloads.Result
import app.logging.CrashLogger
import app.rx.latestValue
import com.dorbelia.core.models.CoverSize
import com.dorbelia.core.models.Loan
import com.dorbelia.core.models.StreamUrlResponse

class LoanFlowCallback(
    val viewModel: AudioLoanViewModel,
    private val callbackType: Int
) : (Any?) -> Any? {

    /**
     * callbackType picks the behaviour: 0 error, 1 current book, 2 stream URL, anything else cover
     * URL.
     */
    override fun invoke(value: Any?): Any? {
        when (callbackType) {
            0 -> {
                // Casts throw if the value has the wrong type for this callbackType.
                val error = value as Throwable
                CrashLogger.getInstance().recordException(error)
                viewModel.connectionStateRepository.refreshConnectivity()
                return Unit
            }
            1 -> {
                viewModel.currentBookFlow.B(value as Result)
                return Unit
            }
            2 -> {
                val playlistUrl = (value as StreamUrlResponse).playlistUrl
                viewModel.streamUrlFlow.B(playlistUrl)
                // Requires loanFlow to already hold a Loan; the cast fails otherwise.
                val materialId = (viewModel.loanFlow.latestValue() as Loan).materialId
                // Once the stream URL arrives, listen-and-read results feed currentBookFlow
                // through a type 1 callback.
                viewModel.subscribe(
                    viewModel.bookProgressRepository.observeListenAndRead(materialId),
                    viewModel.errorAction,
                    LoanFlowCallback(viewModel, 1)
                )
                return Unit
            }
            else -> {
                val materialId = (viewModel.loanFlow.latestValue() as Loan).materialId
                val loanUrl = viewModel.coverUtil.buildCoverUrl(materialId, CoverSize.Large)
                return loanUrl
            }
        }
    }
}
