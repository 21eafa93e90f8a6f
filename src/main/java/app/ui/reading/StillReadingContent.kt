package app.ui.reading

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.checkout.ui.ReaderNavigationAction
import app.evmeria.EvmeRiaReaderViewModel
import com.dorbelia.library.R

/**
 * The paper-book reader's still-reading route (EvmeRiaReaderScreen's AppRoutes.STILL_READING; [kind] is
 * the compiled lambda's kind, 3 at its one caller): the session's time read so far ([secondsRead]), a
 * Register button that stops the timer and opens the pages-read route (ReaderNavigationAction kind 0)
 * and a Reset button that goes back to the reader with the session's seconds cleared (kind 1).
 */
@Suppress("UNUSED_PARAMETER")
fun StillReadingContent(
    secondsRead: State<Long>,
    navController: NavController,
    viewModel: EvmeRiaReaderViewModel,
    kind: Int,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val seconds = secondsRead.value
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(stringResource(R.string.reading_time))
        Text("%d:%02d:%02d".format(seconds / 3600, seconds % 3600 / 60, seconds % 60), fontSize = 40.sp)
        Button(onClick = ReaderNavigationAction(navController, viewModel, 0), modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.register))
        }
        TextButton(onClick = ReaderNavigationAction(navController, viewModel, 1), modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.reset))
        }
    }
}
