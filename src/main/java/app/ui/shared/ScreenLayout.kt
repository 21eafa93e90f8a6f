@file:Suppress("UNCHECKED_CAST")
package app.ui.shared

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import app.ui.components.AppButton
import app.ui.components.ButtonSize
import app.ui.components.ButtonStyle

/**
 * The app's text button in its compiled form (app.ui.components.ScreenContent recomposes it): the
 * same button as [AppButton], with the arguments in the compiled order. Bits of [defaults] mark
 * the arguments left at their defaults. The button takes [text], [modifier], [style], the packed
 * [color], [size], [loading], the drawables [icon] and [iconRes], [onClick], [enabled],
 * [showBorder] and [colors]; [contentColor], [border], [compact], [animated], [selected] and
 * [fontFamily] have no counterpart in AppButton and are not used by this plain form.
 */
fun screenLayout(
    text: String,
    modifier: Modifier?,
    style: ButtonStyle?,
    color: Long,
    size: ButtonSize?,
    loading: Boolean,
    icon: Int?,
    iconRes: Int?,
    onClick: () -> Unit,
    enabled: Boolean,
    showBorder: Boolean,
    contentColor: Color?,
    colors: ButtonColors?,
    border: BorderStroke?,
    compact: Boolean,
    animated: Boolean,
    selected: Boolean,
    fontFamily: FontFamily?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    fun isDefault(index: Int) = defaults and (1 shl index) != 0
    val block: @Composable () -> Unit = {
        AppButton(
            text = text,
            modifier = if (isDefault(1) || modifier == null) Modifier else modifier,
            style = if (isDefault(2) || style == null) ButtonStyle.Filled else style,
            color = if (isDefault(3)) Color.Unspecified else Color(color.toULong()),
            size = if (isDefault(4)) null else size,
            loading = if (isDefault(5)) false else loading,
            icon = if (isDefault(6)) null else icon,
            iconRes = if (isDefault(7)) null else iconRes,
            enabled = if (isDefault(9)) true else enabled,
            showBorder = if (isDefault(10)) true else showBorder,
            colors = if (isDefault(12)) null else colors,
            onClick = onClick,
        )
    }
    (block as (Composer, Int) -> Unit).invoke(composer, 0)
}
