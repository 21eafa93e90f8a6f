/*
 * Holds the inputs of a text field's inner content together with a decoration function, and on
 * invoke hands the decoration a composable that wraps that content. The constructor stores
 * nineteen values: the decoration Function3 goes in content, and the other eighteen go in fields
 * whose names do not match their types. invoke either skips the group, or rebuilds the inner
 * LibraryScreenContent lambda from those eighteen fields and calls the decoration with it.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.bookshelf.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue

/**
 * The text field decoration lambda R8 merged into ProfileContentLambda (its label 1): a library
 * internal (compose foundation's text field), kept apart from the app's own restart lambda.
 */
class TextFieldDecorationLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Always 1 from the only constructor; invoke never reads it.
     */
    val label: Int
    val content: Any?
    val source: Any?
    val extras: Any?
    val stateC: Any?
    val stateB: Any?
    val stateA: Any?
    val handlerA: Any?
    val handlerB: Any?
    val callback: Any?
    val scrollState: Any?
    val attributes: Any?
    val enabled: Boolean
    val extraItems: Function1<*, *>
    val presenterClass: Any?
    val expanded: Boolean
    val theme: Any?
    val options: Any?
    val flags: Int
    val bits: Int

    /**
     * super(2) gives an arity of two. The four Modifier parameters are stored in stateA, handlerA,
     * handlerB and callback; because they share a type, swapping two of them still compiles, so
     * their order must be kept aligned with invoke.
     */
    constructor(
        function3: Function3<*, *, *, *>,
        obj: v0.n0_2,
        obj2: TextStyle,
        i2: Int,
        i3: Int,
        obj3: v0.l0_2,
        obj4: TextFieldValue,
        obj5: v1.C_2,
        obj6: Modifier,
        obj7: Modifier,
        obj8: Modifier,
        obj9: Modifier,
        obj10: s0.f_2,
        obj11: x0.C_2,
        z: Boolean,
        z2: Boolean,
        function1: Function1<*, *>,
        obj12: v1.p_2,
        obj13: Density) : super(2) {
        this.label = 1
        this.content = function3
        this.source = obj
        this.extras = obj2
        this.flags = i2
        this.bits = i3
        this.presenterClass = obj3
        this.stateC = obj4
        this.stateB = obj5
        this.stateA = obj6
        this.handlerA = obj7
        this.handlerB = obj8
        this.callback = obj9
        this.scrollState = obj10
        this.attributes = obj11
        this.enabled = z
        this.expanded = z2
        this.extraItems = function1
        this.theme = obj12
        this.options = obj13
    }

    /**
     * The group is skipped only when both tests hold: a param of 2 or 6 gives 2 after masking with
     * 0xb and may skip, while a param of 3 gives 3 and always composes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, param: Any?): Any? {
        val composerArg = composer as Composer
        // Nothing changed and the composer may skip this group
        if (((param as Number).toInt() and 0xb) == 2 && composerArg.skipping) {
            composerArg.skipToGroupEnd()
        } else {
            // The eighteen fields are passed in constructor parameter order, and the decoration
            // then receives this inner lambda, the composer and a fixed changed value of 6.
            val innerContent = composableLambda(composerArg, 2032502107, true, LibraryScreenContent(
                    this.source as v0.n0_2,
                    this.extras as TextStyle,
                    this.flags,
                    this.bits,
                    this.presenterClass as v0.l0_2,
                    this.stateC as TextFieldValue,
                    this.stateB as v1.C_2,
                    this.stateA as Modifier,
                    this.handlerA as Modifier,
                    this.handlerB as Modifier,
                    this.callback as Modifier,
                    this.scrollState as s0.f_2,
                    this.attributes as x0.C_2,
                    this.enabled,
                    this.expanded,
                    this.extraItems,
                    this.theme as v1.p_2,
                    this.options as Density))
            (this.content as Function3<Any?, Any?, Any?, Any?>).invoke(innerContent, composerArg, 6)
        }
        return Unit
    }
}
