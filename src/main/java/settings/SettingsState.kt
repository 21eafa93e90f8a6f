package settings

import androidx.compose.runtime.State
import com.dorbelia.core.models.User

/** What the settings screen's account section reads and calls: the signed-in user and log-out. */
class SettingsState(val user: State<User?>, val logOut: () -> Unit)
