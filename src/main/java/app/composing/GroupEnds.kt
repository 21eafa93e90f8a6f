package app.composing

import androidx.compose.runtime.Composer
import app.animation.ComposeSpacers

/** Closes the groups of an inline Box/Row/Column in hand-written compiled Compose. */
object GroupEnds {
    /** Innermost first: true ends a node, false a group. */
    @JvmStatic
    fun close(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        ComposeSpacers.endGroups(composer, first, second, third, fourth)
}
