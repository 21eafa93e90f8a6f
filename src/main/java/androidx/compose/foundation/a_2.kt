// Settles R8-renamed names of androidx.compose.foundation: the first commit's calls stay as written.
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

/** R8 name of androidx.compose.foundation.BackgroundKt merged with ClickableKt; a trailing int is the $default mask. */
object a_2 {
    /** background(Modifier, Brush, Shape, float). */
    fun a(modifier: Modifier?, brush: Brush, shape: Shape, alpha: Float): Modifier = (modifier ?: Modifier).background(brush, shape, alpha)

    /** background$default(Modifier, Brush, Shape, float, int, Object) with the always-default alpha removed (bit 1 shape). */
    fun b(modifier: Modifier?, brush: Brush, shape: Shape?, mask: Int): Modifier =
        (modifier ?: Modifier).background(brush, if (mask and 2 != 0 || shape == null) RectangleShape else shape)

    /** background-bw27NRU(Modifier, long, Shape). */
    fun c(modifier: Modifier?, color: Color, shape: Shape): Modifier = (modifier ?: Modifier).background(color, shape)
    fun c(modifier: Modifier?, color: Long, shape: Shape): Modifier = (modifier ?: Modifier).background(Color(color.toULong()), shape)

    /**
     * clickable-O2vRcR0$default(Modifier, MutableInteractionSource, Indication, boolean, String, Role, Function0)
     * with one always-null argument (onClickLabel or role) trimmed by R8 (bit 2 enabled, bit 3 onClickLabel, bit 4 role).
     */
    fun f(
        modifier: Modifier?, interactionSource: MutableInteractionSource?, indication: Indication?, enabled: Boolean,
        labelOrRole: Any?, onClick: Function0<*>, mask: Int
    ): Modifier =
        (modifier ?: Modifier).clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = if (mask and 4 != 0) true else enabled,
            onClickLabel = if (mask and 8 != 0) null else labelOrRole as? String,
            role = if (mask and 16 != 0) null else labelOrRole as? Role,
            onClick = { onClick() }
        )

    /** clickable-XHw0xAI$default(Modifier, boolean, String, Role, Function0) with the always-null onClickLabel trimmed by R8 (bit 0 enabled, bit 2 role). */
    fun g(modifier: Modifier?, enabled: Boolean, role: Role?, onClick: Function0<*>, mask: Int): Modifier =
        (modifier ?: Modifier).clickable(
            enabled = if (mask and 1 != 0) true else enabled,
            role = if (mask and 4 != 0) null else role,
            onClick = { onClick() }
        )

    /**
     * clickable-O2vRcR0$default(Modifier, MutableInteractionSource, Indication, boolean, String, Role, Function0)
     * in the form that passes an interaction source and no indication (the expandable text's click),
     * R8's order (modifier, enabled, interactionSource, onClick, mask); bit 0 enabled.
     */
    fun g(modifier: Modifier?, enabled: Boolean, interactionSource: MutableInteractionSource, onClick: Function0<*>, mask: Int): Modifier =
        (modifier ?: Modifier).clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = if (mask and 1 != 0) true else enabled,
            onClick = { onClick() }
        )
}
