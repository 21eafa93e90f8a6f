package app.evmeria

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import app.books.repo.HistoryBookRepository
import app.library2.OrganizationRepository
import app.library2.EvmeRiaCheckoutRepository
import app.library2.UserRepository
import app.library3.CoverUrlBuilder
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.PaperStats
import app.ui.rx.RxViewModel
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class EvmeRiaReaderViewModel(
    val coverUtil: CoverUrlBuilder,
    val evmeRiaRepository: EvmeRiaCheckoutRepository,
    profileRepository: UserRepository,
    val historyBookRepository: HistoryBookRepository,
    organizationRepository: OrganizationRepository
) : RxViewModel() {

    /**
     * Dates are compared as strings, which works because this year-month-day format sorts
     * chronologically.
     */
    val todayString: String = DateTime().toString("y-MM-dd")
    val profileFlow = profileRepository.profile
    val refreshTrigger = BehaviorSubject.create<EvmeRiaCheckout>()
    val organizationFlow = organizationRepository.loadingState

    init {
        subscribeTo(refreshTrigger,
                onError = errorAction)
    }

    /**
     * Each checkout handed in is saved to history, then today's paper stats of it are followed.
     */
    val refreshedStatus = refreshTrigger
            .switchMap { checkout ->
                // Store the active checkout in history
                viewModelScope.launch {
                    saveCheckoutHistory(this@EvmeRiaReaderViewModel, checkout)
                }
                evmeRiaRepository.observePaperStats(checkout.id, todayString)
                        .map { it.value ?: PaperStats(todayString, checkout.endPage, 0, 0L) }
            }

    fun getCoverUrl(isbn: String) = coverUtil.buildCoverUrl(isbn, com.dorbelia.core.models.CoverSize.Large)

    // Reader related
    val loanDurationSeconds: Long = 43200
    /**
     * Timer ticks once per second; 43200 seconds is a twelve-hour loan.
     */
    val tickSeconds: Long = 1L
    val remainingSeconds = BehaviorSubject.createDefault(0L)
    var countDownTimer: CountDownTimer = object : CountDownTimer(
            loanDurationSeconds * 1000,
            tickSeconds * 1000
    ) {
        // Publishes the whole seconds read so far (the screen shows them as the time read and saves them), as ReaderCountDownTimer does from 0.
        override fun onTick(millisUntilFinished: Long) {
            remainingSeconds.onNext((loanDurationSeconds * 1000 - millisUntilFinished) / 1000)
        }

        // At expiry the checkout status is refreshed so the finished loan moves out of current.
        override fun onFinish() {
            refreshTrigger.value?.let { refreshTrigger.onNext(it) }
        }
    }

    /** Loads the checkout [checkout] into the reader: it is handed to [refreshTrigger], which saves it and follows its stats. */
    fun loadEvmeRia(checkout: EvmeRiaCheckout) {
        refreshTrigger.onNext(checkout)
    }
}
