/*
 * Holds the arguments for one ResourceMetadataParser.toolbar call and draws that toolbar with them
 * whenever the object is invoked in composition.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.widgets.ResourceMetadataParser

class ToolbarWrapper(
    private val modifier: Modifier,
    private val title: String,
    private val onClick: (Any?) -> Unit,
    private val color: Color,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val dismissible: Boolean,
    private val changed: Int,
    private val defaultFlags: Int,
) {

    @Composable
    operator fun invoke() {
        // Only the first flag word has its lowest bit set before it is passed on. defaultFlags
        // goes through unchanged.
        ResourceMetadataParser.toolbar(
            modifier,
            title,
            onClick,
            color,
            enabled,
            checked,
            dismissible,
            updateChangedFlags(changed or 1),
            defaultFlags,
        )
    }
}
