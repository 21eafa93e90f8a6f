/*
 * Saves a group's new name. It builds SetGroupData from the group's id and origin plus the current
 * text state, then passes it to inner. onSuccess runs only when inner returns true.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.SetGroupData
import kotlinx.coroutines.CoroutineScope

class SaveGroupCoroutine(
    private val inner: suspend (SetGroupData) -> Boolean,
    private val group: Group,
    private val onSuccess: Function0<Unit>,
    private val valueState: MutableState<String>,
    private val savingState: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val data = SetGroupData(
                id = group.id,
                name = valueState.value,
                origin = group.origin
            )
            if (inner(data)) {
                onSuccess()
            }
        } catch (e: Throwable) {
            // Any failure is ignored; the saving flag is reset below.
        } finally {
            // Runs whether inner returned true or false, or threw, so a failed save never leaves
            // the saving flag set.
            savingState.value = false
        }
    }
}
