/*
 * Drives the view model's countDownTimer: variant 0 calls cancel, and every other variant calls
 * start.
 */
package app.checkout.ui

import app.evmeria.EvmeRiaReaderViewModel
import kotlin.jvm.internal.Lambda

class TimerControlAction(
    private val viewModel: EvmeRiaReaderViewModel,
    private val variant: Int
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (variant) {
            0 -> viewModel.countDownTimer.cancel()
            else -> viewModel.countDownTimer.start()
        }
    }
}
