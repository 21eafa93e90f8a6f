package imageload

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/** The animated values of an image's fade-in, and whether it has finished. */
class FadeInState(val alpha: State<Float>, val brightness: State<Float>, val saturation: State<Float>) {
    val isFinished: MutableState<Boolean> = mutableStateOf(false)
}
