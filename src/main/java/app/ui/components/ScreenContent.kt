/*
 * Keeps the arguments of one screenLayout call with two saved change words and a default word, and
 * replays that call on the composer it is given; invoke adds no logic of its own.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonColors
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.graphics.Color
import app.ui.shared.screenLayout
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.components.ButtonStyle
import app.ui.components.ButtonSize

/**
 * Names and types disagree in places: typography holds ButtonColors, shape a BorderStroke and
 * contentModifier a FontFamily, so match arguments to screenLayout by position and type, not by
 * name.
 */
class ScreenContent(
    private val title: String,
    private val modifier: Modifier,
    private val uiState: ButtonStyle,
    private val duration: Long,
    private val config: ButtonSize,
    private val enabled: Boolean,
    private val minWidth: Int?,
    private val maxWidth: Int?,
    private val onClick: () -> Unit,
    private val showHeader: Boolean,
    private val showFooter: Boolean,
    private val palette: Color?,
    private val typography: ButtonColors,
    private val shape: BorderStroke,
    private val compact: Boolean,
    private val animated: Boolean,
    private val selected: Boolean,
    private val contentModifier: FontFamily,
    private val changedBits: Int,
    private val changedBits2: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument of invoke is not used; changedBits gets bit 0 set before
        // updateChangedFlags, changedBits2 passes through it as stored, and defaultBits goes in
        // unchanged.
        screenLayout(
            title,
            modifier,
            uiState,
            duration,
            config,
            enabled,
            minWidth,
            maxWidth,
            onClick,
            showHeader,
            showFooter,
            palette,
            typography,
            shape,
            compact,
            animated,
            selected,
            contentModifier,
            composer,
            updateChangedFlags(changedBits or 1),
            updateChangedFlags(changedBits2),
            defaultBits
        )
    }
}
