package imageload

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

/** An image being loaded: its load state, and the painter and colour filter it is drawn with. */
class LoadPainter {
    val loadStateValue: MutableState<LoadState> = mutableStateOf(LoadState.Empty)
    val painterState: MutableState<Painter> = mutableStateOf(Painters.empty)
    val colorFilterState: MutableState<ColorFilter?> = mutableStateOf(null)

    fun loadState(): LoadState = loadStateValue.value
}
