package app.evmeria

import android.os.CountDownTimer

/**
 * The reading-session timer: counts on from [startSeconds], publishing the seconds read so far on
 * each tick. At expiry the checkout status is refreshed, as the view model's own timer does.
 */
class ReaderCountDownTimer(
    private val viewModel: EvmeRiaReaderViewModel,
    private val startSeconds: Long,
    private val durationMillis: Long,
    tickMillis: Long,
) : CountDownTimer(durationMillis, tickMillis) {

    override fun onTick(millisUntilFinished: Long) {
        viewModel.remainingSeconds.onNext(startSeconds + (durationMillis - millisUntilFinished) / 1000)
    }

    override fun onFinish() {
        viewModel.refreshTrigger.value?.let { viewModel.refreshTrigger.onNext(it) }
    }
}
