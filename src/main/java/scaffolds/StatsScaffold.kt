package scaffolds

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.intervalLabel
import com.dorbelia.core.models.CommunitySettings

/**
 * The group page's scaffold ([app.groupstats.groupScaffold]): a top bar naming the stats period of
 * [settings] with an info button that runs [onInfo], over [content]; snackbars show in [scaffoldState].
 */
@Composable
fun StatsScaffold(settings: CommunitySettings, onInfo: () -> Unit, scaffoldState: ScaffoldState, content: @Composable () -> Unit) {
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                title = { Text(intervalLabel(settings.type)) },
                actions = { IconButton(onClick = onInfo) { Icon(Icons.Outlined.Info, contentDescription = null) } },
            )
        },
    ) { padding -> androidx.compose.foundation.layout.Box(Modifier.padding(padding)) { content() } }
}
