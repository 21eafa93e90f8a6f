package app.avatar

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.ui.Modifier

/*
 * Settles an R8-renamed name that HairOptionItem calls on a merged class whose settling object
 * (Ya.b_2) holds other members: the first commit's calls stay as written.
 */

/**
 * Ya.b_2.L(selected, interactionSource, onClick): SelectableKt.selectable(Modifier, selected,
 * interactionSource, indication, enabled, role, onClick) with the receiver (Modifier) and the
 * constant arguments (no indication, enabled, no role) folded in by R8.
 */
fun Ya.b_2.L(selected: Boolean, interactionSource: MutableInteractionSource, onClick: () -> Unit): Modifier =
    Modifier.selectable(selected = selected, interactionSource = interactionSource, indication = null, onClick = onClick)
