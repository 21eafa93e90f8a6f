package com.dorbelia.library.audio_book

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.Image
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dorbelia.library.R
import app.audio.AudioLoanViewModel
import app.audio.AudioPlayerLauncher
import app.audio.LoanFlowCallback
import app.downloads2.LoanDetailComposable
import app.audio.AudioServiceConnection
import app.downloads2.LoanSyncJob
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

/**
 * The audiobook player: once the loan's playlist URL is known it starts and binds
 * [AudioPlayerService] for the session, then shows title, author, position and the controls; its
 * return control opens the loan popup, whose main button finishes the book through [launcher]. With
 * the Wi-Fi-only setting on, the download action first checks the network ([ConnectivityCheckJob]).
 */
@Composable
fun AudioPlayer(viewModel: AudioLoanViewModel, onDownload: (DownloadStatus?) -> Unit, launcher: AudioPlayerLauncher, context: Context) {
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
    LaunchedEffect(streamUrl) {
        val url = streamUrl ?: return@LaunchedEffect
        // One service per session; release() clears the intent when the player is left.
        if (session.serviceIntent == null) {
            val intent = Intent(context, AudioPlayerService::class.java)
                .putExtra("loan", session.loan)
                .putExtra("streamUrl", url)
                .putExtra("coverUrl", coverUrl)
            val connection = AudioServiceConnection(session, session, LoanSyncJob(viewModel))
            session.serviceIntent = intent
            session.serviceConnection = connection
            context.startService(intent)
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
    }
    val state = session.playerStateFlow.value
    val player = if (bound) session.playerService?.player else null
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(state.title)
        Text(state.author.joinToString(", "))
        val duration = state.totalDuration
        Slider(
            value = if (duration > 0) state.currentPosition.toFloat() / duration else 0f,
            onValueChange = { fraction -> session.playerService?.seekTo((fraction * duration).toLong()) },
            enabled = player != null && duration > 0,
        )
        IconButton(
            onClick = { if (state.isPlaying) player?.pause() else player?.play() },
            enabled = player != null,
        ) {
            Image(painterResource(if (state.isPlaying) R.drawable.pause else R.drawable.play), contentDescription = stringResource(if (state.isPlaying) R.string.pause else R.string.listen))
        }
        // The download action: the status of this loan's download, else the one the screen was opened with.
        val downloadStatus = session.loan?.let { downloads[it.id] } ?: viewModel.downloadStatus
        // Once a download was seen running, its end (finished or stopped) is told in a dialog.
        val downloadStatusState = remember { mutableStateOf(downloadStatus) }.apply { value = downloadStatus }
        LaunchedEffect(downloadStatus, DownloadStatusContinuation(downloadStatusState, downloadingSeen, downloadMessage, null) as suspend CoroutineScope.() -> Unit)
        Text(
            stringResource(
                when (downloadStatus?.state) {
                    DownloadState.Finished -> R.string.downloaded
                    DownloadState.Waiting, DownloadState.Downloading -> R.string.downloading
                    else -> R.string.download_label
                }
            ),
            Modifier.clickable {
                wifiMessage.value = null
                // With the Wi-Fi-only setting on (unset counts as off), the download waits for Wi-Fi.
                scope.launch(Dispatchers.Main) {
                    if (context.getWifiDownloadOnly() == true) ConnectivityCheckJob(context, viewModel, downloadStatus, onDownload, wifiMessage).invoke(this)
                    else onDownload(downloadStatus)
                }
            }.padding(8.dp),
        )
        wifiMessage.value?.let { Text(it) }
        Text(stringResource(R.string.return_book), Modifier.clickable { expanded = true }.padding(8.dp))
    }
    val loan = session.loan
    if (expanded && loan != null) {
        LoanDetailComposable(LoanFlowCallback(viewModel, 3), loan.id, { expanded = false }, loan, scope, launcher)
    }
    downloadMessage.value?.let { MessageDialog({ downloadMessage.value = null }, it.second) }
}
