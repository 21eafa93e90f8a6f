package layoutgroups

import androidx.compose.runtime.Composer
import app.animation.ComposeSpacers

/** Closes the groups of an inline Box/Row/Column in hand-written compiled Compose. */
object LayoutGroups {
    /** Innermost first: true ends a node, false a group. */
    @JvmStatic
    fun endNode(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        ComposeSpacers.endGroups(composer, first, second, third, fourth)
}
