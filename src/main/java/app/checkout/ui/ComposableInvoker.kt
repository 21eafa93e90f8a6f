/*
 * Wraps one of three composables behind a plain two-argument function, choosing by kind. content
 * holds a different type for each kind: a function for 0, a String for 1 and a Modifier for any
 * other value. A content of the wrong type fails the cast when invoked. The flags are fixed at
 * construction and reused on every invocation.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.checkout.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.content.ContentTitle
import app.loading.ContentModifier
import app.reader.ReaderActionsContent

/** Invokes one of three composables with matching params. */
class ComposableInvoker(
    private val content: Any,
    private val tint: Color,
    private val flags: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * Builds the Modifier variant. It fixes kind at 2 and swaps the order of the tint and content
     * arguments.
     */
    constructor(tint: Color, content: Modifier, flags: Int) : this(content, tint, flags, 2)

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // The incoming p2 is ignored. Every call gets the captured flags with the lowest bit ORed
        // in, mapped through updateChangedFlags.
        val changed = updateChangedFlags(flags or 1)
        when (kind) {
            0 -> ReaderActionsContent(
                content as Function1<*, *>,
                tint,
                composer,
                changed,
            )

            1 -> ContentTitle(content as String, tint, composer, changed)
            else -> ContentModifier(tint, content as Modifier, composer, changed)
        }
    }
}
