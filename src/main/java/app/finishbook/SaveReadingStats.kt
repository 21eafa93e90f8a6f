package app.finishbook

import androidx.lifecycle.viewModelScope
import app.evmeria.EvmeRiaReaderViewModel
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.PaperStatEntry
import com.dorbelia.core.models.PaperStatsEntryType
import kotlinx.coroutines.launch

/**
 * The paper-book reader's pages-read save (ScreenContentLambda2 kind 1 passes vm::saveReadingStats to
 * the pages-read route; its compiled form is PaperStatFunction kind 0, called by PageSelectAction with
 * the checkout, the seconds read, the new end page and the page the session started on): one stat
 * entry of the session is written through the repository, then the session's count is cleared (today's stats
 * now hold it); a failure goes to the view model's error action.
 */
fun EvmeRiaReaderViewModel.saveReadingStats(checkout: EvmeRiaCheckout, secondsRead: Long, endPage: Int, startPage: Int) {
    viewModelScope.launch {
        try {
            evmeRiaRepository.sendStat(
                PaperStatEntry(
                    startPage = startPage,
                    endPage = endPage,
                    type = PaperStatsEntryType.Normal,
                    durationSeconds = secondsRead,
                    materialId = checkout.id,
                )
            )
            // Saved, the session's seconds are in today's stats, which the reader's time adds them to.
            remainingSeconds.onNext(0L)
        } catch (e: Exception) {
            errorAction(e)
        }
    }
}
