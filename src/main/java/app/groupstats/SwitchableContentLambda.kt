/*
 * Holds the arguments for one of two composable calls and replays that call when invoked with a
 * Composer. The String constructor sets variant 0 and draws a Label, and the SheetActionLauncher
 * constructor sets variant 1. content is kept as Serializable and is cast back to the type its
 * constructor stored.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.groupstats

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import app.login2.SheetActionLauncher
import app.stats.Label
import java.io.Serializable

class SwitchableContentLambda : (Composer, Int) -> Unit {
    val variant: Int
    val mode: Boolean
    val color: Color
    val content: Serializable
    val flags: Int

    constructor(mode: Boolean, color: Color, content: String, flags: Int) {
        this.variant = 0
        this.mode = mode
        this.color = color
        this.content = content
        this.flags = flags
    }

    constructor(color: Color, content: SheetActionLauncher, mode: Boolean, flags: Int) {
        this.variant = 1
        this.color = color
        this.content = content
        this.mode = mode
        this.flags = flags
    }

    /**
     * Any variant other than 0 takes the second branch, and each branch sets the lowest bit of
     * flags before passing it through updateChangedFlags.
     */
    override fun invoke(composer: Composer, i: Int) {
        when (variant) {
            0 -> {
                Label(
                    mode, color, content as String, composer,
                    updateChangedFlags(flags or 1)
                )
            }
            else -> {
                y0.s1_2.b(
                    color, content as SheetActionLauncher, mode, composer,
                    updateChangedFlags(flags or 1)
                )
            }
        }
    }

}
