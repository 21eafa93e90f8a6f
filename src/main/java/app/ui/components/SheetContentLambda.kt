/*
 * Holds fourteen values and passes them to SheetContent on each composition. The wrapper adds no
 * state or logic of its own.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import app.ui.sheet.SheetContent

class SheetContentLambda(
    private val expanded: Boolean,
    private val onDismissAction: () -> Unit,
    private val onConfirmAction: () -> Unit,
    private val animationDuration: Long,
    private val maxLines: Int,
    private val cornerRadius: Float,
    private val contentSlot: () -> Unit,
    private val actionSlot: () -> Unit,
    private val sheetStateSlot: (Any) -> Unit,
    private val onStateChange: (Any) -> Unit,
    private val onOpen: () -> Unit,
    private val onHide: () -> Unit,
    private val onDrag: () -> Unit,
    private val dismissOnTap: Boolean
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position. Seven of them share the () -> Unit type, so a
        // reordering mistake would still compile.
        SheetContent(
            expanded,
            onDismissAction,
            onConfirmAction,
            animationDuration,
            maxLines,
            cornerRadius,
            contentSlot,
            actionSlot,
            sheetStateSlot,
            onStateChange,
            onOpen,
            onHide,
            onDrag,
            dismissOnTap
        )
    }
}
