/*
 * Renders one of two help layouts chosen by index. Index 0 shows only a close button that pops the
 * fragment's child back stack. Any other index shows the full help screen inside BbTheme. It gets
 * two Rx streams as Compose state: the connection state from the fragment's config and the remote
 * config from its view model. Both are passed into ScreenContent.
 */
package app.help

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import app.ui.ScreenContent
import app.ui.components.IconActionButton
import com.dorbelia.library.BbTheme
import com.dorbelia.library.R
import com.dorbelia.library.help.HelpFragment

class HelpScreenContent(
    private val index: Int,
    private val fragment: HelpFragment
) {
    @Composable
    operator fun invoke() {
        when(index){
            0-> {
                Row(modifier = Modifier.padding(10.dp)) {
                    // The weighted spacer takes up the free width, which pushes the close button
                    // to the end of the row.
                    Spacer(modifier = Modifier.weight(2f))
                    IconActionButton(onClick = { fragment.popChildBackStackSafely() }, iconRes = R.drawable.ic_cross)
                }
            }
            else-> {
                val navController = rememberNavController()
                val context = LocalContext.current
                // The subject's current value is the initial state, so the first frame shows the
                // real connection state rather than a default.
                val connectionState by fragment.config.connectedSubject
                    .subscribeAsState(initial = fragment.config.connectedSubject.value)

                // This stays null until the stream emits, so ScreenContent gets null remoteConfig
                // at first.
                val remoteConfig by fragment.viewModel.remoteConfig
                    .subscribeAsState(initial = null)

                BbTheme(false, false) {
                    ScreenContent(navController, connectionState, fragment, remoteConfig, context)
                }
            }
        }
    }

}
