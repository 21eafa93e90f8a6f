package com.bumptech.glide

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.catalog.ActionDispatcher
import app.checkout.EvmeRiaReaderState
import app.checkout.ui.CheckoutScreenContent
import app.checkout.ui.CheckoutSectionComposable
import app.checkout.ui.TimerControlAction
import app.ordering.MultiActionLambda
import app.ui.components.invokeComposable
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.library.R

/**
 * The paper-book reader's timer screen in compiled calling form (its restart lambda is
 * [CheckoutSectionComposable]): its body [CheckoutScreenContent] over the whole route, with the timer's
 * state, Initial first. When [enabled] (the reader's pause-prompt setting), a pause shows a prompt whose OK
 * runs [dialogController], which turns the prompt off for later sessions.
 */
fun PaperBookCheckoutScreen(
    details: (String) -> Any?, checkout: EvmeRiaCheckout, cancelTimer: TimerControlAction, resumeTimer: MultiActionLambda,
    startTimer: TimerControlAction, onReset: () -> Any?, remainingMs: Long, dialogController: ActionDispatcher,
    enabled: Boolean, composer: Composer, changed: Int,
) {
    val restart = composer.startRestartGroup(-1480143127)
    invokeComposable(restart, 0) {
        val readerState = remember { mutableStateOf(EvmeRiaReaderState.Initial) }
        // A new flag for each pause, so each pause prompts once.
        val promptDone = remember(readerState.value == EvmeRiaReaderState.Paused) { mutableStateOf(false) }
        BoxWithConstraints(Modifier.fillMaxSize()) {
            CheckoutScreenContent(cancelTimer, onReset, checkout, details, remainingMs, readerState, resumeTimer, startTimer)
                .invoke(this, currentComposer, 0)
        }
        if (enabled && readerState.value == EvmeRiaReaderState.Paused && !promptDone.value) {
            AlertDialog(
                onDismissRequest = { promptDone.value = true },
                title = { Text(stringResource(R.string.timer_paused)) },
                confirmButton = {
                    TextButton(onClick = { dialogController(); promptDone.value = true }) {
                        Text(stringResource(R.string.ok_got_it))
                    }
                },
            )
        }
    }
    restart.endRestartGroup()?.updateScope(
        CheckoutSectionComposable(details, checkout, cancelTimer, resumeTimer, startTimer, onReset, remainingMs, dialogController, enabled, changed)
    )
}
