package com.dorbelia.library

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.currentBackStackEntryAsState
import ui.MainTab

/**
 * MainActivity's bottom bar away from the main tabs: a back button that runs [backPress] (the
 * activity's back dispatcher). On a tab's destination the tabs (NavHostGraph) take its place.
 */
@Composable
fun HelpGuideGraph(backPress: () -> Unit) {
    val activity = LocalContext.current as? MainActivity ?: return
    val entry by activity.navController().currentBackStackEntryAsState()
    val current = entry?.destination?.id ?: return
    if (MainTab.entries.any { it.destinationId == current }) return
    Row(Modifier.fillMaxWidth()) {
        IconButton(onClick = backPress) {
            Icon(painterResource(R.drawable.arrow_back), contentDescription = stringResource(R.string.back_description))
        }
    }
}
