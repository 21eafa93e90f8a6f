/*
 * Collects static forwarders to Material 2. MaterialTheme colours and typography are read straight
 * from their composition locals through the passed composer. Button, Divider, DropdownMenu,
 * DropdownMenuItem, Surface and TextButton are called with positional arguments, a Composer,
 * changed ints and a default bitmask. Each composable forwarder first casts its content to a
 * function of its scope, a Composer and an Int. It then hands a block calling the library function
 * to run. A set mask bit, or a null value for several object parameters, selects the library's
 * default.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
// Settles R8-renamed names of androidx.compose.material (Material 2): the first commit's calls stay as written.

package y0

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Colors
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.LocalColors
import androidx.compose.material.LocalTypography
import androidx.compose.material.MaterialTheme
import androidx.compose.material.MenuDefaults
import androidx.compose.material.Surface
import androidx.compose.material.TextButton
import androidx.compose.material.Typography
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

/**
 * The merged Material 2 facade (compiled forms, the Composer passed by hand): A = MaterialTheme.colors,
 * F = MaterialTheme.typography, c = Button, e = Divider (R8's argument order), f = DropdownMenu,
 * g = DropdownMenuItem, l = Surface, n = TextButton. A set bit of the default mask takes the library's
 * default, at the bit of the original parameter.
 */
object u0_2 {

    /** A colour comes as its raw long (compiled form) or as a Color. */
    private fun col(v: Any?): Color = when (v) { is Color -> v; is Long -> Color(v.toULong()); else -> Color.Unspecified }

    /**
     * Casts the composable block to a function of a Composer and an Int and calls it with changed
     * 0. This enters the library composables under the caller's composer; every composable
     * forwarder below goes through here.
     */
    private fun run(composer: Composer, block: @Composable () -> Unit) {
        (block as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** MaterialTheme.getColors(Composer, int) */
    @JvmStatic
    fun A(composer: Composer): Colors = composer.consume(LocalColors)

    /** MaterialTheme.getTypography(Composer, int) */
    @JvmStatic
    fun F(composer: Composer): Typography = composer.consume(LocalTypography)

    /** ButtonKt.Button(onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, contentPadding, content) */
    @JvmStatic
    fun c(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, interactionSource: MutableInteractionSource?,
        elevation: ButtonElevation?, shape: Shape?, border: BorderStroke?, colors: ButtonColors?,
        contentPadding: PaddingValues?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) {
        // The content must take a RowScope first. The button's own row scope is passed through, so
        // the content can use row-only modifiers.
        val slot = content as (RowScope, Composer, Int) -> Unit
        run(composer) {
            // The default shape and colours are read from MaterialTheme inside the block, so they
            // resolve against the theme current at the composer.
            Button(
                onClick as () -> Unit,
                if (default and 0x2 != 0 || modifier == null) Modifier else modifier,
                if (default and 0x4 != 0) true else enabled,
                if (default and 0x8 != 0) null else interactionSource,
                if (default and 0x10 != 0) ButtonDefaults.elevation() else elevation,
                if (default and 0x20 != 0 || shape == null) MaterialTheme.shapes.small else shape,
                if (default and 0x40 != 0) null else border,
                if (default and 0x80 != 0 || colors == null) ButtonDefaults.buttonColors() else colors,
                if (default and 0x100 != 0 || contentPadding == null) ButtonDefaults.ContentPadding else contentPadding,
            ) { slot(this, currentComposer, 0) }
        }
    }

    /** DividerKt.Divider-oMI9zvI(modifier, color, thickness, startIndent), R8's order: (thickness, startIndent, changed, default, color, composer, modifier) */
    @JvmStatic
    fun e(thickness: Float, startIndent: Float, changed: Int, default: Int, color: Any?, composer: Composer, modifier: Modifier?) {
        // Divider's mask bits differ from the other forwarders: modifier is 0x1, colour 0x2,
        // thickness 0x4 and startIndent 0x8. This follows the order modifier, colour, thickness,
        // startIndent rather than the order the arguments arrive in.
        run(composer) {
            val mod = if (default and 0x1 != 0 || modifier == null) Modifier else modifier
            // Thickness and startIndent arrive as plain floats in dp. For example, thickness 0.5
            // with bit 0x4 clear gives Dp(0.5f); with the bit set it gives 1.dp.
            val thicknessDp = if (default and 0x4 != 0) 1.dp else Dp(thickness)
            val startIndentDp = if (default and 0x8 != 0) 0.dp else Dp(startIndent)
            // With the colour bit set, Divider is called without a colour, so the library picks
            // its own default instead of the Unspecified that col would give.
            if (default and 0x2 != 0) Divider(mod, thickness = thicknessDp, startIndent = startIndentDp)
            else Divider(mod, col(color), thicknessDp, startIndentDp)
        }
    }

    /** AndroidMenu_androidKt.DropdownMenu-4kj-_NE(expanded, onDismissRequest, modifier, offset, scrollState, properties, content) */
    @JvmStatic
    fun f(
        expanded: Boolean, onDismissRequest: Function0<*>, modifier: Modifier?, offset: Long, scrollState: ScrollState?,
        properties: PopupProperties?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) {
        // DropdownMenu content must take a ColumnScope first; the menu's column scope is handed to
        // it.
        val slot = content as (ColumnScope, Composer, Int) -> Unit
        run(composer) {
            // offset arrives as a packed Long and is unpacked by DpOffset(Long); bit 0x8 gives a
            // zero offset instead. A new scroll state is remembered only when none is passed or
            // its bit is set.
            DropdownMenu(
                expanded,
                onDismissRequest as () -> Unit,
                if (default and 0x4 != 0 || modifier == null) Modifier else modifier,
                if (default and 0x8 != 0) DpOffset(0.dp, 0.dp) else DpOffset(offset),
                if (default and 0x10 != 0 || scrollState == null) rememberScrollState() else scrollState,
                if (default and 0x20 != 0 || properties == null) PopupProperties(focusable = true) else properties,
            ) { slot(this, currentComposer, 0) }
        }
    }

    /** AndroidMenu_androidKt.DropdownMenuItem(onClick, modifier, enabled, contentPadding, interactionSource, content) */
    @JvmStatic
    fun g(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) {
        val slot = content as (RowScope, Composer, Int) -> Unit
        run(composer) {
            // contentPadding falls back to MenuDefaults' item padding when it is null or bit 0x8
            // is set; the other bits match Button's first four.
            DropdownMenuItem(
                onClick as () -> Unit,
                if (default and 0x2 != 0 || modifier == null) Modifier else modifier,
                if (default and 0x4 != 0) true else enabled,
                if (default and 0x8 != 0 || contentPadding == null) MenuDefaults.DropdownMenuItemContentPadding else contentPadding,
                if (default and 0x10 != 0) null else interactionSource,
            ) { slot(this, currentComposer, 0) }
        }
    }

    /** SurfaceKt.Surface-F-jzlyU(modifier, shape, color, contentColor, border, elevation, content) */
    @JvmStatic
    fun l(
        modifier: Modifier?, shape: Shape?, color: Any?, contentColor: Any?, border: BorderStroke?, elevation: Number,
        content: Any?, composer: Composer, changed: Int, default: Int,
    ) {
        // Surface content takes no scope, only a Composer and an Int.
        val slot = content as (Composer, Int) -> Unit
        run(composer) {
            // The background is resolved first because the default content colour is derived from
            // it. For example, with bits 0x4 and 0x8 set, bg is the theme's surface and
            // contentColorFor picks the colour that matches it.
            val bg = if (default and 0x4 != 0) MaterialTheme.colors.surface else col(color)
            // elevation is any Number read as dp through toFloat, so an Int 4 and a Float 4.0 both
            // give 4.dp.
            Surface(
                if (default and 0x1 != 0 || modifier == null) Modifier else modifier,
                if (default and 0x2 != 0 || shape == null) RectangleShape else shape,
                bg,
                if (default and 0x8 != 0) contentColorFor(bg) else col(contentColor),
                if (default and 0x10 != 0) null else border,
                if (default and 0x20 != 0) 0.dp else Dp(elevation.toFloat()),
            ) { slot(currentComposer, 0) }
        }
    }

    /** ButtonKt.TextButton(onClick, modifier, enabled, interactionSource, content); R8 dropped the five always-default arguments (elevation..contentPadding) */
    @JvmStatic
    fun n(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, interactionSource: MutableInteractionSource?,
        content: Any?, composer: Composer, changed: Int, default: Int,
    ) {
        val slot = content as (RowScope, Composer, Int) -> Unit
        run(composer) {
            // Only four arguments are forwarded; TextButton's remaining parameters always take
            // their library defaults here.
            TextButton(
                onClick as () -> Unit,
                if (default and 0x2 != 0 || modifier == null) Modifier else modifier,
                if (default and 0x4 != 0) true else enabled,
                if (default and 0x8 != 0) null else interactionSource,
            ) { slot(this, currentComposer, 0) }
        }
    }
}
