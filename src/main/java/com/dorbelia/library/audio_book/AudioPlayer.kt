package com.dorbelia.library.audio_book

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorbelia.library.R
import app.audio.AudioLoanViewModel
import app.audio.AudioPlayerLauncher
import app.audio.LoanFlowCallback
import app.downloads2.LoanDetailComposable
import app.downloads2.AudioServiceStarter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import app.downloads2.ConnectivityCheckJob
import app.downloads.getWifiDownloadOnly
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import app.downloads2.DownloadStatusContinuation
import dialogs.MessageDialog
import androidx.compose.foundation.clickable
import androidx.compose.ui.res.stringResource
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.rememberUpdatedState
import app.audio.AudioSession
import app.audio.CallbackDispatcher
import app.downloads2.LoanDetailContent
import coil.compose.rememberAsyncImagePainter
import elridex.ElriDexFragmentReference
import java.text.DateFormat

/**
 * The audiobook player: once the loan's playlist URL is known it starts and binds
 * [AudioPlayerService] for the session, then shows the first commit's player layout
 * ([LoanDetailContent]: title, author, cover, controls, position, speed, download); its loan-action
 * button opens a drawer with the download and return controls. Return opens the loan popup, whose
 * main button finishes the book through [launcher]. With the Wi-Fi-only setting on, the download
 * action first checks the network ([ConnectivityCheckJob]). [back] leaves the player.
 */
@Composable
fun AudioPlayer(viewModel: AudioLoanViewModel, onDownload: (DownloadStatus?) -> Unit, launcher: AudioPlayerLauncher, context: Context, back: ElriDexFragmentReference) {
    val session = viewModel.audioSession
    val streamUrl by viewModel.streamUrlFlow.subscribeAsState(null)
    val coverUrl by viewModel.coverUrlFlow.subscribeAsState("")
    val bound by session.isServiceBound.subscribeAsState(false)
    val downloads by AudioDownloadService.downloadStatuses.subscribeAsState(emptyMap())
    var expanded by remember { mutableStateOf(false) }
    val wifiMessage = remember { mutableStateOf<String?>(null) }
    val downloadingSeen = remember { mutableStateOf(false) }
    val downloadMessage = remember { mutableStateOf<Pair<Int, Int>?>(null) }
    val scope = rememberCoroutineScope()
    // Once the loan's stream URL is known, the first commit's starter binds and starts
    // AudioPlayerService for the session (once: release() clears the connection when the player is left).
    val loanState = remember { mutableStateOf(session.loan) }.apply { value = session.loan }
    val streamUrlState = remember { mutableStateOf<String?>(null) }.apply { value = streamUrl }
    LaunchedEffect(streamUrl, AudioServiceStarter(loanState, streamUrlState, context, viewModel, LocalDensity.current, LocalConfiguration.current.screenWidthDp.toFloat(), null) as suspend CoroutineScope.() -> Unit)
    val state = session.playerStateFlow.value
    val player = if (bound) session.playerService?.player else null
    // The download action: the status of this loan's download, else the one the screen was opened with.
    val downloadStatus = session.loan?.let { downloads[it.id] } ?: viewModel.downloadStatus
    // Once a download was seen running, its end (finished or stopped) is told in a dialog.
    val downloadStatusState = remember { mutableStateOf(downloadStatus) }.apply { value = downloadStatus }
    LaunchedEffect(downloadStatus, DownloadStatusContinuation(downloadStatusState, downloadingSeen, downloadMessage, null) as suspend CoroutineScope.() -> Unit)
    val download = {
        wifiMessage.value = null
        // With the Wi-Fi-only setting on (unset counts as off), the download waits for Wi-Fi.
        scope.launch(Dispatchers.Main) {
            if (context.getWifiDownloadOnly() == true) ConnectivityCheckJob(context, viewModel, downloadStatus, onDownload, wifiMessage).invoke(this)
            else onDownload(downloadStatus)
        }
        Unit
    }
    val scaffoldState = rememberScaffoldState()
    val cover = rememberAsyncImagePainter(coverUrl)
    val controlsEnabled = rememberUpdatedState(player != null)
    val pageState = remember { mutableStateOf(false) }
    val speedMenu = remember { mutableStateOf(false) }
    // The Wi-Fi message shows over the player, wherever the download was asked for.
    LaunchedEffect(wifiMessage.value) { wifiMessage.value?.let { scaffoldState.snackbarHostState.showSnackbar(it) } }
    // The first commit's player layout; its loan-action button opens the drawer of loan actions.
    Scaffold(
        scaffoldState = scaffoldState,
        drawerContent = {
            Text(
                stringResource(
                    when (downloadStatus?.state) {
                        DownloadState.Finished -> R.string.downloaded
                        DownloadState.Waiting, DownloadState.Downloading -> R.string.downloading
                        else -> R.string.download_label
                    }
                ),
                Modifier.clickable(onClick = download).padding(8.dp),
            )
            Text(stringResource(R.string.return_book), Modifier.clickable { expanded = true }.padding(8.dp))
        },
    ) { _ ->
        @Suppress("UNCHECKED_CAST")
        BoxWithConstraints(
            Modifier.fillMaxSize(),
            content = LoanDetailContent(
                { back() }, back, scaffoldState, session.loan?.end?.takeIf { it != org.joda.time.Instant.EPOCH }?.let { DateFormat.getDateInstance().format(it.toDate()) } ?: "",
                state.error != null, pageState, session.loan, cover, state.totalDuration, ElriDexFragmentReference(viewModel, 4),
                CallbackDispatcher(1, session, AudioSession::class.java, "seekTo", "seekTo(J)V", 0, 2),
                ElriDexFragmentReference(session, 5), ElriDexFragmentReference(session, 6), ElriDexFragmentReference(session, 3),
                state.isPlaying, MaterialTheme.colors.onSurface.value.toLong(), download, controlsEnabled,
                if (downloadStatus?.state == DownloadState.Finished) 100 else (downloadStatus?.progress ?: 0.0).toInt(), speedMenu,
                state.playbackSpeed, CallbackDispatcher(1, session, AudioSession::class.java, "setSpeed", "setSpeed(F)V", 0, 3), scope,
            ) as @Composable BoxWithConstraintsScope.() -> Unit,
        )
    }
    val loan = session.loan
    if (expanded && loan != null) {
        LoanDetailComposable(LoanFlowCallback(viewModel, 3), loan.id, { expanded = false }, loan, scope, launcher)
    }
    downloadMessage.value?.let { MessageDialog({ downloadMessage.value = null }, it.second) }
    // A playback failure the service reported (AudioServiceConnection); dismissing clears it.
    session.titleFlow.value.takeIf { it.isNotEmpty() }?.let { MessageDialog(ElriDexFragmentReference(session, 2), it) }
}
