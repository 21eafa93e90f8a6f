package app.ui.loans

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * The home screen's connectivity effect (re-run on each change of [connectivity]): when the
 * connection is reported lost (false), the offline popup is shown. [continuation] is the compiled
 * lambda's unused slot.
 */
class OfflinePopupEffect(
    private val showOfflinePopup: MutableState<Boolean>,
    private val connectivity: State<*>,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (connectivity.value == false) {
            showOfflinePopup.value = true
        }
    }
}
