/*
 * Stores all arguments of one ResourceMetadataParser.searchField call, including icon resources,
 * click handler and state flags. It passes them on to that composable each time the object is
 * invoked in composition.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.widgets.ResourceMetadataParser

/**
 * leadingIconRes and trailingIconRes may be null. They are handed on as they are, and the callee
 * decides what a missing icon means.
 */
class SearchFieldWrapper(
    private val query: String,
    private val modifier: Modifier,
    private val textColor: Color,
    private val colors: SearchFieldColors,
    private val enabled: Boolean,
    private val leadingIconRes: Int?,
    private val trailingIconRes: Int?,
    private val onClick: () -> Unit,
    private val readOnly: Boolean,
    private val singleLine: Boolean,
    private val keyboardOptions: ButtonColors,
    private val interactionSource: BorderStroke,
    private val isError: Boolean,
    private val isFocused: Boolean,
    private val isVisible: Boolean,
    private val changedFlags: Int,
    private val changedFlags2: Int,
    private val defaultFlags: Int,
) {

    @Composable
    operator fun invoke() {
        // The first flag word gets its lowest bit set to request recomposition. changedFlags2 and
        // defaultFlags go through without it.
        ResourceMetadataParser.searchField(
            query,
            modifier,
            textColor,
            colors,
            enabled,
            leadingIconRes,
            trailingIconRes,
            onClick,
            readOnly,
            singleLine,
            keyboardOptions,
            interactionSource,
            isError,
            isFocused,
            isVisible,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags2),
            defaultFlags,
        )
    }
}
