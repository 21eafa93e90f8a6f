package imageload

import androidx.compose.ui.graphics.painter.Painter

/** Where an image load stands. */
sealed class LoadState {
    /** Nothing requested yet. */
    object Empty : LoadState()
}

/** The image loaded: [result] draws it. */
class LoadSuccess(val result: Painter) : LoadState()

/** The load failed: [errorResult] draws the error image, if any. */
class LoadError(val errorResult: Painter?, val throwable: Throwable?) : LoadState()

/** The load runs: [placeholder] draws meanwhile, if any. */
class LoadLoading(val placeholder: Painter?) : LoadState()
