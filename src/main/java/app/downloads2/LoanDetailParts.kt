package app.downloads2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.audio.CallbackDispatcher
import coil.compose.AsyncImagePainter
import com.dorbelia.library.R

/** The player's cover in [state] (the cross-fade's key): the painter's image. */
@Composable
fun CoverImage(painter: AsyncImagePainter, state: AsyncImagePainter.State) {
    Image(painter = painter, contentDescription = null)
}

/** The download icon in the packed colour [tint], ringed by the download's [progress] (percent) while it runs. */
@Composable
fun ProgressIcon(progress: Int, tint: Long) {
    Box(contentAlignment = Alignment.Center) {
        Icon(painterResource(R.drawable.ic_overlay_download), contentDescription = stringResource(R.string.download_label), tint = Color(tint.toULong()))
        if (progress in 1..99) CircularProgressIndicator(progress = progress / 100f)
    }
}

/** The playback speed as the speed button shows it, e.g. "1.5x". */
@Composable
fun SpeedLabel(speed: Float) {
    Text("${speed}x")
}

/** The speed menu's items (the player's speeds; their original list is lost): each other than [speed] sets
 * the speed through [onSpeed]. */
@Composable
fun ColumnScope.SpeedOptions(speed: Float, onSpeed: CallbackDispatcher) {
    for (option in listOf(0.75f, 1.0f, 1.25f, 1.5f, 2.0f)) {
        DropdownMenuItem(onClick = { onSpeed(option) }, enabled = option != speed) {
            Text("${option}x")
        }
    }
}
