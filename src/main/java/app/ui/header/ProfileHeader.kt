package app.ui.header

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.catalog.ActionDispatcher
import app.navigation.NavigationHost
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile

/** The screens' header row (LibraryScreens.LibraryTopBar draws it), in the compiled form. */
object ProfileHeader {

    /**
     * The title, then three buttons: [onFirst], [onSecond] and [onThird] (the screen's fragment
     * actions: the library's open the profile, the help and the third action it passes). The
     * second button shows only when [showSecond] is set; the header toggle, when false, hides the
     * profile button.
     */
    fun Content(
        modifier: Modifier,
        navController: NavHostController,
        title: String,
        callbacks: NavigationHost,
        onFirst: ActionDispatcher,
        onSecond: ActionDispatcher,
        showSecond: Boolean,
        avatar: Avatar?,
        profile: BaseProfile?,
        headerToggle: Boolean?,
        onThird: ActionDispatcher,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        val body: @Composable () -> Unit = {
            Row(modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(title, Modifier.weight(1f))
                if (showSecond) {
                    IconButton(onClick = { onSecond() }) { Icon(Icons.Filled.Info, contentDescription = null) }
                }
                IconButton(onClick = { onThird() }) { Icon(Icons.Filled.Settings, contentDescription = null) }
                if (headerToggle != false) {
                    IconButton(onClick = { onFirst() }) { Icon(Icons.Filled.AccountCircle, contentDescription = null) }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
