/*
 * Lays out the inside of a chip or button as one row: an optional leading icon, a centered label,
 * then either a loading indicator or an optional trailing icon. The constructor captures every
 * setting, and invoke, called from a composable, reads them when it composes. Kind 0 draws the row
 * directly. Any other kind wraps the same content in the theme's button text style by building a
 * copy with kind 0 and invoking it, so the row logic lives in one branch only.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonColors
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.LoadingIndicator
import app.ui.components.ButtonStyle
import com.dorbelia.library.R

/**
 * Icons are drawable resource ids. untintedIcons turns off tinting on both sides, while
 * untintedLeadingIcon and untintedTrailingIcon each affect only their own side.
 */
class ChipContent(
    val size: ButtonSize,
    val leadingIcon: Int?,
    val trailingIcon: Int?,
    val reserveIconSpace: Boolean,
    val label: String,
    val fontFamily: FontFamily?,
    val loading: Boolean,
    val untintedIcons: Boolean,
    val untintedLeadingIcon: Boolean,
    val colors: ButtonColors,
    val enabled: Boolean,
    val variant: ButtonStyle,
    val outlineColor: Color,
    val untintedTrailingIcon: Boolean,
    val kind: Int
) {
    /**
     * Font settings depend only on size: Small gives 14sp at weight 300, and every other size
     * gives 16sp with the weight left to the surrounding text style.
     */
    @Composable
    operator fun invoke() {
        // Only kind 0 draws anything; every other value reaches the else branch, which delegates
        // back to kind 0, so the recursion stops after one step.
        when (kind) {
            // The row is centered only when there is no icon and no reserved icon space; otherwise
            // SpaceBetween spreads the side slots and the label. The label padding follows the
            // same rule per side: a side gets 20.dp only when it has no icon and no space is
            // reserved, so a chip with only a leading icon gets start 0.dp and end 20.dp.
            0 -> Row(
                modifier = Modifier.padding(2.dp).height(size.height),
                horizontalArrangement = if (leadingIcon == null && trailingIcon == null && !reserveIconSpace) {
                    Arrangement.Center
                } else {
                    Arrangement.SpaceBetween
                },
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    val leadingShown = leadingIcon?.let { icon ->
                        if (!untintedIcons && !untintedLeadingIcon) {
                            // Tinted icons take the content color that colors reports for the
                            // current enabled state.
                            Icon(
                                painter = painterResource(icon),
                                contentDescription = null,
                                modifier = Modifier.size(size.height),
                                // this one drawable keeps the default content tint
                                tint = if (icon != R.drawable.ic_chip_plain) {
                                    colors.contentColor(enabled).value
                                } else {
                                    LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
                                }
                            )
                        } else {
                            // Image draws the resource in its own colors, with no tint.
                            Image(painterResource(icon), null, Modifier.size(size.height))
                        }
                    }
                    if (leadingShown == null && reserveIconSpace) {
                        // leadingShown is non-null whenever leadingIcon is set, so this spacer
                        // appears only when there is no leading icon and reserveIconSpace is true.
                        // It keeps the label where it would sit next to an icon.
                        Spacer(Modifier.size(size.height))
                    }
                    Text(
                        text = label,
                        modifier = Modifier.padding(
                            start = if (leadingIcon == null && !reserveIconSpace) 20.dp else 0.dp,
                            end = if (trailingIcon == null && !reserveIconSpace) 20.dp else 0.dp
                        ),
                        fontSize = (if (size == ButtonSize.Small) 14 else 16).sp,
                        fontWeight = if (size == ButtonSize.Small) FontWeight(300) else null,
                        fontFamily = fontFamily,
                        textAlign = TextAlign.Center
                    )
                    if (loading) {
                        // While loading, the trailing slot shows the indicator in a square of the
                        // chip height, and no trailing icon or spacer is drawn. The indicator is
                        // half that height, for example 16.dp in a 32.dp chip. Outlined chips
                        // color it with outlineColor, and all other styles use white.
                        Box(
                            modifier = Modifier.size(size.height),
                            contentAlignment = Alignment.Center
                        ) {
                            LoadingIndicator(
                                size = size.height / 2,
                                color = if (variant == ButtonStyle.Outlined) outlineColor else Color.White
                            )
                        }
                    } else {
                        val trailingShown = trailingIcon?.let { icon ->
                            if (!untintedIcons && !untintedTrailingIcon) {
                                // Unlike the leading icon, the trailing icon has no drawable that
                                // keeps the default tint.
                                Icon(
                                    painter = painterResource(icon),
                                    contentDescription = null,
                                    modifier = Modifier.size(size.height),
                                    tint = colors.contentColor(enabled).value
                                )
                            } else {
                                Image(painterResource(icon), null, Modifier.size(size.height))
                            }
                        }
                        // Follows the leading spacer's rule: space is reserved only when no
                        // trailing icon exists.
                        if (trailingShown == null && reserveIconSpace) {
                            Spacer(Modifier.size(size.height))
                        }
                    }
                }
            )
            else -> ProvideTextStyle(
                value = MaterialTheme.typography.button,
                content = {
                    ChipContent(
                        size, leadingIcon, trailingIcon, reserveIconSpace, label, fontFamily, loading,
                        untintedIcons, untintedLeadingIcon, colors, enabled, variant, outlineColor,
                        untintedTrailingIcon, 0
                    )()
                }
            )
        }
    }
}
