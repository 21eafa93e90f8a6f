package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Modifier

/**
 * The Arrangement values the hand-written compiled Compose reads, under the spellings its callers
 * use; [instance] and [empty] are the empty Modifier that callers start a chain from.
 */
object Arrangements {
    @JvmField val Top: Arrangement.Vertical = Arrangement.Top
    @JvmField val top: Arrangement.Vertical = Top
    @JvmField val TOP: Arrangement.Vertical = Top
    @JvmField val Start: Arrangement.Horizontal = Arrangement.Start
    @JvmField val start: Arrangement.Horizontal = Start
    @JvmField val START: Arrangement.Horizontal = Start
    @JvmField val Center: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val center: Arrangement.HorizontalOrVertical = Center
    @JvmField val SpaceBetween: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
    @JvmField val spaceBetween: Arrangement.HorizontalOrVertical = SpaceBetween
    @JvmField val instance: Modifier = Modifier
    @JvmField val empty: Modifier = Modifier
}
