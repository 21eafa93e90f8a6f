/*
 * When the setting is not SleepTimerSetting, this reports whether it is Compact, then after 200 ms
 * sets the alpha state to 0.
 */
package app.ui.components

import app.settings.CryptoCipher
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class CompactModeUpdater(
    private val onCompactChanged: (Boolean) -> Unit,
    private val settingState: MutableState<CryptoCipher>,
    private val alphaState: MutableState<Float>
) {
    suspend fun updateCompact() {
        if (settingState.value == CryptoCipher.SleepTimerSetting) return

        val isCompact = (settingState.value == CryptoCipher.Compact)
        onCompactChanged(isCompact)
        // delay suspends, so the alpha change lands 200 ms after the callback; it never runs if
        // the coroutine is cancelled during the wait.
        delay(200L)
        alphaState.value = 0f
    }
}
