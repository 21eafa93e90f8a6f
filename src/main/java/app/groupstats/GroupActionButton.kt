package app.groupstats

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.projects.GroupListState
import com.dorbelia.library.R

/**
 * The group overview's action button (compiled call form), shown to a role at or before Teacher:
 * "Edit group", which runs [onNavigate] (the group menu route).
 */
fun GroupActionButton(navController: () -> Unit, onNavigate: NavigateAndDismiss, listState: GroupListState, expanded: Boolean, composer: Composer) {
    val body: @Composable () -> Unit = { TextButton(onClick = onNavigate) { Text(stringResource(R.string.edit_group)) } }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit)(composer, 0)
}
