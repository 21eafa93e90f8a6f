package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.login.getSupportingItems
import com.dorbelia.core.models.SupportPaths
import com.dorbelia.library.R
import com.dorbelia.library.help.HelpFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

/**
 * The help screen (ScreenContent 12 with its body, ScreenBodyLambda 27), as source Compose: the
 * title above the help entries of Remote Config, the supporting items of each SupportPaths key.
 * An entry that is a web or mail address opens it. Nothing shows until the config has come.
 */
@Composable
fun ScreenContent(
    navController: NavHostController,
    connected: Boolean?,
    fragment: HelpFragment,
    remoteConfig: Map<String, FirebaseRemoteConfigValue>?,
    context: Context,
) {
    val entries = remoteConfig?.let { config -> SupportPaths.values().flatMap { config.getSupportingItems(it) } }.orEmpty()
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.help_menu), style = MaterialTheme.typography.h5)
        LazyColumn {
            items(entries) { entry ->
                val link = entry.startsWith("http://") || entry.startsWith("https://") || entry.startsWith("mailto:")
                Text(
                    entry,
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .clickable(enabled = link && connected == true) {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(entry)))
                        },
                )
                Divider()
            }
        }
    }
}
