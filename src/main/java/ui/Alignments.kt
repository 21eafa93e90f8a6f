/*
 * Exposes Compose's Alignment constants as JVM static fields, several under two or three
 * spellings, for callers that read fields rather than Alignment.Companion. Each alias copies a
 * field declared above it, and object initializers run in declaration order, so an alias must stay
 * below its source.
 */
package ui

import androidx.compose.ui.Alignment

/**
 * The Alignment values the hand-written compiled Compose reads (Alignment.Companion), under the
 * spellings its callers use.
 */
object Alignments {
    /**
     * Only the fields set from Alignment read it directly; the lower-case and upper-case aliases
     * after them hold the same instance.
     */
    @JvmField val TopStart: Alignment = Alignment.TopStart
    @JvmField val topStart: Alignment = TopStart
    @JvmField val TOP_START: Alignment = TopStart
    @JvmField val TopCenter: Alignment = Alignment.TopCenter
    @JvmField val TopEnd: Alignment = Alignment.TopEnd
    @JvmField val topEnd: Alignment = TopEnd
    @JvmField val TOP_END: Alignment = TopEnd
    @JvmField val centerStart: Alignment = Alignment.CenterStart
    @JvmField val Center: Alignment = Alignment.Center
    @JvmField val center: Alignment = Center
    @JvmField val BottomStart: Alignment = Alignment.BottomStart
    @JvmField val bottomStart: Alignment = BottomStart
    @JvmField val BottomCenter: Alignment = Alignment.BottomCenter
    @JvmField val bottomCenter: Alignment = BottomCenter
    @JvmField val BOTTOM_CENTER: Alignment = BottomCenter
    /**
     * From here the values are one-axis: Vertical for rows, Horizontal for columns.
     */
    @JvmField val Top: Alignment.Vertical = Alignment.Top
    @JvmField val top: Alignment.Vertical = Top
    @JvmField val TOP: Alignment.Vertical = Top
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val Start: Alignment.Horizontal = Alignment.Start
    @JvmField val start: Alignment.Horizontal = Start
    @JvmField val START: Alignment.Horizontal = Start
    @JvmField val CenterHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val centerHorizontally: Alignment.Horizontal = CenterHorizontally
    @JvmField val CENTER_HORIZONTALLY: Alignment.Horizontal = CenterHorizontally
}
