/*
 * Saves the group name held in nameState through setGroupData and sets errorState on any failure.
 * savingState is always cleared afterwards.
 */
package app.groupstats

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.SetGroupData
import app.groups.SetGroupDataJob

public suspend fun saveGroupName(
    setGroupData: SetGroupDataJob,
    groupId: String,
    onDone: () -> Unit,
    nameState: MutableState<String>,
    errorState: MutableState<Boolean>,
    savingState: MutableState<Boolean>
) {
    try {
        setGroupData.invoke(
            SetGroupData(
                groupId,
                nameState.value
            )
        )
    } catch (e: Throwable) {
        errorState.value = true
    } finally {
        savingState.value = false
        // errorState is never reset here, so an earlier true also blocks onDone.
        if (!errorState.value) {
            onDone()
        }
    }
}
