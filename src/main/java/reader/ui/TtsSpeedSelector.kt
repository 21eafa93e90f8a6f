package reader.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorbelia.library.R
import s9.m0_2

/**
 * The text-to-speech speed menu of the reader's player bar (ReaderComposables kind 15): the
 * current speed, shown as in the reader settings ("1,5 x"), and a slider over the same range
 * (0.5 to 2.0). As in the settings screen, the speed is handed to [onSpeedChange] when the drag
 * ends, not on every step of it.
 */
@Composable
fun TtsSpeedSelector(speed: Float, onSpeedChange: (Any?) -> Unit, backgroundColor: Color) {
    var dragged by remember(speed) { mutableStateOf(speed) }
    Column(modifier = Modifier.background(backgroundColor).padding(16.dp).width(240.dp)) {
        Text(
            text = stringResource(R.string.settings_tts_speed),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.subtitle2
        )
        Text(
            text = "$dragged x".replace(".", ","),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.button
        )
        Slider(
            value = dragged,
            onValueChange = { dragged = it },
            valueRange = 0.5f..2.0f,
            onValueChangeFinished = { onSpeedChange(dragged) }
        )
    }
}

/** The name the compiled call in ReaderComposables uses: s9.m0_2.o(speed, onChange, color, composer, changed). */
@Suppress("UNCHECKED_CAST")
fun m0_2.o(speed: Float, onSpeedChange: (Any?) -> Unit, backgroundColor: Long, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { TtsSpeedSelector(speed, onSpeedChange, Color(backgroundColor.toULong())) }
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
