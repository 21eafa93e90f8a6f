/*
 * Runs the create-then-join sequence as one suspending call. It builds a Group from the three form
 * states, awaits the create task for the new id, awaits a join code for that id and passes the
 * code to onJoined. loadingState stays true for the whole run and is reset in finally, so it
 * clears on success, error and cancellation alike.
 */
package app.checkout.ui2

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.Organization
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

/** Creates the group, requests a join code for it and hands that to [onJoined]; failures go to [errorMessage]. */
class JoinGroupCoroutine(
    private val createGroup: (Group) -> Task<String>,
    private val organization: Organization?,
    private val createJoinCode: (String) -> Task<JoinCode>,
    private val onJoined: (JoinCode) -> Unit,
    private val errorMessage: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val groupName: MutableState<String>,
    private val maxSize: MutableState<Int?>,
    private val groupDescription: MutableState<String>,
) {
    suspend fun run() {
        loadingState.value = true
        try {
            // A null maxSize is sent as -1: no size chosen gives -1, while 25 stays 25.
            val groupId: String = createGroup(
                Group(
                    "",
                    groupName.value,
                    organization?.id,
                    emptyList(),
                    maxSize.value ?: -1,
                    groupDescription.value,
                ),
            ).await()
            // Runs only after the group id arrives; if creation fails, no join code is requested.
            val joinCode: JoinCode = createJoinCode(groupId).await()
            // An exception thrown by onJoined itself is caught below and shown as an error
            // message.
            onJoined(joinCode)
        } catch (c: CancellationException) {
            // Rethrown so cancellation propagates instead of being shown as an error; finally
            // still clears loading.
            throw c
        } catch (t: Throwable) {
            // Every other throwable lands here; a null message becomes
            // "Error".
            errorMessage.value = t.message ?: "Error"
        } finally {
            loadingState.value = false
        }
    }
}
