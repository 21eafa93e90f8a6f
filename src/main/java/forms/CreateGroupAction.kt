/*
 * Hides the soft keyboard and starts the group creation in the caller's coroutine scope, so the
 * click returns at once. The work's lifetime follows that scope.
 */
package forms

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.checkout.ui2.JoinGroupCoroutine
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.Organization
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The create-group form's button: hides the keyboard and, in [scope], makes the group of [name],
 * [level] and [description] in [organization], then its join code ([JoinGroupCoroutine]).
 */
class CreateGroupAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val createGroup: (Group) -> Task<String>,
    private val organization: Organization?,
    private val createCode: (String) -> Task<JoinCode>,
    private val onCodeCreated: (JoinCode) -> Unit,
    private val error: MutableState<String?>,
    private val creating: MutableState<Boolean>,
    private val name: MutableState<String>,
    private val level: MutableState<Int?>,
    private val description: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // With a null controller the hide is skipped.
        keyboardController?.hide()
        // Each click builds its own JoinGroupCoroutine and launches it separately; cancelling
        // scope cancels the run.
        scope.launch { JoinGroupCoroutine(createGroup, organization, createCode, onCodeCreated, error, creating, name, level, description).run() }
    }
}
