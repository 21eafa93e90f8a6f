package app.evmeria

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import app.books.repo.HistoryBookRepository
import app.library2.OrganizationRepository
import app.library2.EvmeRiaCheckoutRepository
import app.library2.UserRepository
import app.library3.CoverUrlBuilder
import app.ordering.ErrorConsumer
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
    val profileFlow = profileRepository.state
    val refreshTrigger = BehaviorSubject.create<Boolean>()
    val organizationFlow = organizationRepository.providers

    init {
        subscribeTo(refreshTrigger,
                onError = ErrorConsumer(this, kind = 13))
    }

    /**
     * Each trigger emission reloads active checkouts and splits them into current, additional and
     * expired.
     */
    val refreshedStatus = refreshTrigger
            .r { _, _ ->
                evmeRiaRepository.activeCheckouts
                        .s()
                        .r { evmeRiaCheckouts ->
                            val currentCheckout = evmeRiaCheckouts.find { it.endsAt >= todayString }
                            // The current checkout is excluded here so it is never listed twice.
                            val additionalCheckouts = evmeRiaCheckouts.filter { it != currentCheckout }
                                    .filter { it.endsAt >= todayString }
                            // Expired is whatever remains after removing the current and
                            // additional ones, so the three groups never overlap.
                            EvmeRiaCheckoutInfo(
                                    currentCheckout = currentCheckout,
                                    additionalCheckouts = additionalCheckouts,
                                    expiredCheckouts = evmeRiaCheckouts - currentCheckout - additionalCheckouts)
                                    .also {
                                        // Store the active checkout in history
                                        if (it.currentCheckout != null) {
                                            // Runs in viewModelScope, so the history save is
                                            // cancelled when the view model is cleared.
                                            viewModelScope.launch {
                                                saveCheckoutHistory(this@EvmeRiaReaderViewModel, it.currentCheckout)
                                            }
                                        }
                                    }
                        }
            }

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
        // Publishes whole seconds left, e.g. 5999 ms becomes 5.
        override fun onTick(millisUntilFinished: Long) {
            remainingSeconds.onNext(millisUntilFinished / 1000)
        }

        // At expiry the checkout status is refreshed so the finished loan moves out of current.
        override fun onFinish() {
            refreshTrigger.onNext(true)
        }
    }
}
