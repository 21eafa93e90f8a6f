package app.checkout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.checkout.EvmeRiaReaderState
import app.ui.compose.AnimatedCountdown
import coil.compose.AsyncImage
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.library.R
import timer.TimerState

/**
 * The paper-book reader's timer route (EvmeRiaReaderScreen's start destination): the book's cover
 * (from [coverUrl]) and title, the time read ([secondsRead]: today's seconds of the book plus this
 * session's) and the timer buttons, by state as the compiled reader body (CheckoutScreenContent) has
 * them: Initial shows Start, which resumes the count from the seconds already read ([resumeTimer]) or
 * starts it afresh ([startTimer]); Running shows Pause ([cancelTimer], then Paused) and Reset; Paused
 * shows Continue and Reset. Reset (and the close icon's twin, the top back button) stops the timer and
 * runs [onStop], which opens the pages-read route. When [displayPausePrompt] is set, pausing shows a
 * prompt; its OK turns the prompt off for later sessions ([turnOffPausePrompt]).
 */
@Composable
fun EvmeRiaReaderContent(
    coverUrl: (String) -> Any?,
    checkout: EvmeRiaCheckout,
    cancelTimer: TimerControlAction,
    resumeTimer: () -> Any?,
    startTimer: TimerControlAction,
    onStop: () -> Any?,
    secondsRead: Any,
    turnOffPausePrompt: () -> Any?,
    displayPausePrompt: Boolean,
) {
    val state = remember { mutableStateOf(EvmeRiaReaderState.Initial) }
    val showPrompt = remember { mutableStateOf(false) }
    val seconds = (secondsRead as Number).toLong()
    val start = {
        if (seconds > 0L) resumeTimer() else startTimer()
        state.value = EvmeRiaReaderState.Running
    }
    val reset = ResetStateAction(cancelTimer, { onStop(); Unit }, state, 0)
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        TextButton(onClick = { cancelTimer(); onStop() }, modifier = Modifier.align(Alignment.Start)) {
            Text(stringResource(R.string.back_description))
        }
        AsyncImage(
            model = coverUrl(checkout.materialId),
            contentDescription = checkout.title,
            modifier = Modifier.size(120.dp, 180.dp),
        )
        Text(checkout.title)
        // The first commit's clock dial: the minutes and the timer's title, or the paused notice; on the
        // primary colour, since it draws them in the surface colour.
        Box(Modifier.background(MaterialTheme.colors.primary, CircleShape)) {
            AnimatedCountdown(200.dp, seconds, TimerState.valueOf(state.value.name)) {}
        }
        Text("%d:%02d:%02d".format(seconds / 3600, seconds % 3600 / 60, seconds % 60), fontSize = 40.sp)
        when (state.value) {
            EvmeRiaReaderState.Initial -> {
                Button(onClick = start, modifier = Modifier.widthIn(min = 200.dp)) {
                    Text(stringResource(R.string.start))
                }
            }
            EvmeRiaReaderState.Running -> {
                Button(
                    onClick = {
                        PauseStateAction(cancelTimer, state, 0).invoke()
                        if (displayPausePrompt) showPrompt.value = true
                    },
                    modifier = Modifier.widthIn(min = 200.dp),
                ) {
                    Text(stringResource(R.string.pause))
                }
                TextButton(onClick = reset, modifier = Modifier.widthIn(min = 200.dp)) {
                    Text(stringResource(R.string.reset))
                }
            }
            EvmeRiaReaderState.Paused -> {
                Button(onClick = start, modifier = Modifier.widthIn(min = 200.dp)) {
                    Text(stringResource(R.string.continue_label))
                }
                TextButton(onClick = reset, modifier = Modifier.widthIn(min = 200.dp)) {
                    Text(stringResource(R.string.reset))
                }
            }
            // Ended and AnimationRunning: this screen starts the count without the start animation.
            else -> {}
        }
    }
    if (showPrompt.value) {
        AlertDialog(
            onDismissRequest = { showPrompt.value = false },
            title = { Text(stringResource(R.string.timer_paused)) },
            confirmButton = {
                TextButton(onClick = { turnOffPausePrompt(); showPrompt.value = false }) {
                    Text(stringResource(R.string.ok_got_it))
                }
            },
        )
    }
}
