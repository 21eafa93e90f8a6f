/*
 * Shows the paper reader's pages-saved summary. showProfileScreen reads the current PaperStats
 * from the paperStats state, wraps PagesSaved in a composable lambda and invokes that lambda with
 * the given composer and flags of 0. PagesSaved lays out a centred, scrolling column: the pages
 * read this session, the session time formatted by readingTime, the book's totals when stats
 * exist, and two buttons that run readMore and close.
 */
package app.library.ui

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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.checkout.ui.ReaderNavigationAction
import app.evmeria.ReaderActionLambda
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.PaperStats
import com.dorbelia.library.R

/**
 * The paper-book reader's pages-saved screen (ScreenLambda case 3, the route after the pages read were
 * saved): the pages read this session, the session's reading time and today's totals of the book, a
 * button that goes back to the reader for more reading ([readMore]) and one that closes the reader
 * ([close]). Called as compiled Compose with [composer].
 */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun ProfileScreens.showProfileScreen(
        profile: BaseProfile?,
        paperStats: State<Any?>,
        close: ReaderActionLambda,
        readMore: ReaderNavigationAction,
        secondsRead: Long,
        pagesRead: Int,
        enabled: Boolean,
        composer: Composer,
        changed: Int,
    ) {
        // The cast requires the state to hold a PaperStats or null; any other value throws
        // ClassCastException when the body runs.
        val content: @Composable () -> Unit = {
            PagesSaved(paperStats.value as PaperStats?, close, readMore, secondsRead, pagesRead)
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    @Composable
    private fun PagesSaved(
        stats: PaperStats?,
        close: ReaderActionLambda,
        readMore: ReaderNavigationAction,
        secondsRead: Long,
        pagesRead: Int,
    ) {
        // Because padding follows verticalScroll, the 24 dp inset sits inside the scrolled
        // content, and the buttons stay reachable when the column is taller than the screen.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(stringResource(R.string.pages_read_caption))
            Text("$pagesRead", fontSize = 40.sp)
            Text(stringResource(R.string.reading_time))
            // readingTime does not cap hours, so 90000 seconds shows as 25:00:00.
            Text(readingTime(secondsRead), fontSize = 24.sp)
            // While stats is null, both total lines are left out and the buttons move up.
            if (stats != null) {
                // A null pagesRead in the stats shows as 0.
                Text(stringResource(R.string.stat_pages_read) + ": " + (stats.pagesRead ?: 0))
                Text(stringResource(R.string.minutes_read, stats.minutesRead.toString()))
            }
            Button(onClick = { readMore() }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.continue_label))
            }
            TextButton(onClick = { close() }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.done))
            }
        }
    }

    /** Seconds as h:mm:ss, e.g. 3725 gives 1:02:05. */
    private fun readingTime(seconds: Long): String =
        "%d:%02d:%02d".format(seconds / 3600, seconds % 3600 / 60, seconds % 60)
