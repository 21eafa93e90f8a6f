/*
 * Adapts one no-argument callback to several one-argument callback shapes, with caseIndex choosing
 * how the argument is read and whether the callback runs.
 */
package app.signup

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult

/**
 * One class serves several callback shapes; caseIndex decides how value is read and when callback
 * runs.
 */
class ClickHandler(
    private val callback: () -> Any?,
    private val caseIndex: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            // Cases 0 and 1 ignore value and always run the callback.
            0, 1 -> { callback(); return Unit }
            5 -> return callback() as Offset
            // Runs nothing now; it registers the callback to run when the effect is disposed.
            2 -> return (value as DisposableEffectScope).onDispose { callback() }
            3 -> {
                val it = value as FocusState
                if (it.isFocused) {
                    callback()
                }
                return Unit
            }
            4 -> {
                val isVisible = value as Boolean
                if (!isVisible) {
                    callback()
                }
                return Unit
            }
            else -> {
                // The remaining cases fire only when the laid-out width is narrower than the
                // text's paragraph width, for example 200 against 240.
                val result = value as TextLayoutResult
                val widthPx = result.size.width
                val paragraphWidth = result.multiParagraph.width
                if (widthPx < paragraphWidth) {
                    callback()
                }
                return Unit
            }
        }
    }
}
