package app.player.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.catalog.ActionDispatcher

/**
 * The profile screen's fixed header (ProfileScreen, above its list): the screen's two header
 * actions as buttons, [onPrimary] at the start and [onSecondary] at the end (the ProfileFragment
 * actions of ActionDispatcher, such as help and settings).
 */
@Composable
fun ProfileHeader(onPrimary: ActionDispatcher, onSecondary: ActionDispatcher) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        IconButton(onClick = { onPrimary() }) {
            Icon(Icons.Filled.Info, contentDescription = null)
        }
        IconButton(onClick = { onSecondary() }) {
            Icon(Icons.Filled.Settings, contentDescription = null)
        }
    }
}
