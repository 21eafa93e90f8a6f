/*
 * Captures the arguments of one of four composable calls and replays them when invoked as a
 * (Composer, Int) lambda. Each constructor stores a set index plus its values in generic fields.
 * invoke switches on that index and casts the fields back to the types that constructor wrote. The
 * same field means different things per index, so a branch only works with the values from its
 * matching constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.elridex

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import labels.LabelComposables
import texts.TextComposables

class BookListItemContent : (Composer, Int) -> Unit {

    /**
     * Set by the constructor used (0 to 3) and read only by invoke to pick which stored call to
     * replay.
     */
    private val index: Int
    private val color: Long
    private val text: Any?
    private val modifier: Any?
    private val content: Any?
    private val changedFlags: Int
    /**
     * Passed as the last argument in indexes 0, 2 and 3; in index 1 it is the value turned into
     * the call's changed flags instead of changedFlags.
     */
    private val extraFlags: Int

    /**
     * For index 3 the text field holds a TextStyle and the modifier field holds a nullable Float,
     * so invoke casts them back to those types rather than String and Modifier.
     */
    constructor(color: Long, textStyle: TextStyle, alpha: Float?, content: Function2<*, *, *>, changedFlags: Int, extraFlags: Int) {
        this.index = 3
        this.color = color
        this.text = textStyle
        this.modifier = alpha
        this.content = content
        this.changedFlags = changedFlags
        this.extraFlags = extraFlags
    }

    constructor(modifier: Modifier, color: Long, text: String, changedFlags: Int, label: String, extraFlags: Int) {
        this.index = 1
        this.modifier = modifier
        this.color = color
        this.text = text
        this.changedFlags = changedFlags
        this.content = label
        this.extraFlags = extraFlags
    }

    /**
     * For index 2 the painter goes into content, and text keeps the string argument.
     */
    constructor(painter: W0.b_2, text: String, modifier: Modifier, color: Long, changedFlags: Int, extraFlags: Int) {
        this.index = 2
        this.content = painter
        this.text = text
        this.modifier = modifier
        this.color = color
        this.changedFlags = changedFlags
        this.extraFlags = extraFlags
    }

    constructor(text: String, modifier: Modifier, color: Long, onClick: Function0<*>, changedFlags: Int, extraFlags: Int) {
        this.index = 0
        this.text = text
        this.modifier = modifier
        this.color = color
        this.content = onClick
        this.changedFlags = changedFlags
        this.extraFlags = extraFlags
    }

    override fun invoke(composer: Composer, i: Int) {
        when (this.index) {
            0 -> {
                // The stored flags get their lowest bit set and pass through updateChangedFlags
                // before becoming the callee's changed argument, so every replay uses the flags
                // captured at construction.
                val modifierFlags: Int = updateChangedFlags(this.changedFlags or 1)
                LabelComposables.ClickableLabel(
                    this.text as String,
                    this.modifier as Modifier,
                    this.color,
                    this.content as Function0<*>,
                    composer,
                    modifierFlags,
                    this.extraFlags
                )
            }
            1 -> {
                // Here the second flags field carries the $changed bits
                val modifierFlags: Int = updateChangedFlags(this.extraFlags or 1)
                TextComposables.InfoText(
                    this.modifier as Modifier,
                    this.color,
                    this.text as String,
                    this.changedFlags,
                    this.content as String,
                    composer,
                    modifierFlags
                )
            }
            2 -> {
                val modifierFlags: Int = updateChangedFlags(this.changedFlags or 1)
                app.animation2.V0_2.a(
                    this.content as W0.b_2,
                    this.text as String,
                    this.modifier as Modifier,
                    this.color,
                    composer,
                    modifierFlags,
                    this.extraFlags
                )
            }
            else -> {
                val modifierFlags: Int = updateChangedFlags(this.changedFlags or 1)
                y0.i3_2.b(
                    this.color,
                    this.text as TextStyle,
                    this.modifier as Float?,
                    this.content as Function2<*, *, *>,
                    composer,
                    modifierFlags,
                    this.extraFlags
                )
            }
        }
    }
}
