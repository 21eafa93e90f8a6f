package app.checkout.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.checkout.EvmeRiaReaderState
import app.ui.compose.AnimatedCountdown
import app.ui.components.invokeComposable

/**
 * The paper-book timer screen's clock (kind 1, the only one built): the countdown dial of [seconds] read
 * and the time as h:mm:ss. When the dial's start animation ends, the state becomes Ended, on which the
 * screen starts the count.
 */
class TimerDisplayContent(
    private val seconds: Long,
    private val state: MutableState<EvmeRiaReaderState>,
    private val kind: Int,
) : Function3<BoxScope, Composer, Int, Unit> {

    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = when (kind) {
        1 -> invokeComposable(composer, 0) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                AnimatedCountdown(140.dp, seconds, state.value) { state.value = EvmeRiaReaderState.Ended }
                Text("%d:%02d:%02d".format(seconds / 3600, seconds % 3600 / 60, seconds % 60), fontSize = 32.sp)
            }
        }
        else -> throw IllegalStateException("TimerDisplayContent kind $kind has no body")
    }
}
