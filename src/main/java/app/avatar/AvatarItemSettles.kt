package app.avatar

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

/*
 * Settles R8-renamed names that HairOptionItem calls on merged classes whose settling objects
 * (Ya.b_2, b1.c) hold other members: the first commit's calls stay as written.
 */

/**
 * Ya.b_2.L(selected, interactionSource, onClick): SelectableKt.selectable(Modifier, selected,
 * interactionSource, indication, enabled, role, onClick) with the receiver (Modifier) and the
 * constant arguments (no indication, enabled, no role) folded in by R8.
 */
fun Ya.b_2.L(selected: Boolean, interactionSource: MutableInteractionSource, onClick: () -> Unit): Modifier =
    Modifier.selectable(selected = selected, interactionSource = interactionSource, indication = null, onClick = onClick)

/** b1.c.H(modifier, scale): ScaleKt.scale(Modifier, Float), the picker item's enlargement factor. */
fun b1.c.H(modifier: Modifier, scale: Float): Modifier = modifier.scale(scale)
