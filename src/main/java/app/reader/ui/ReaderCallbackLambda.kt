/*
 * Bundles three callbacks into one function object: each constructor fixes a kind, and invoke
 * branches on it, with the stored enabled and active flags deciding what each branch does. Kind 0
 * may enable a TtsPlayer and returns an OnEnableResult, kind 1 applies an AnnotatedString and
 * reports whether it acted, and other kinds pass a built handle description to the argument.
 */
package app.reader.ui

import androidx.compose.ui.text.AnnotatedString
import app.reader.TtsPlayer

class ReaderCallbackLambda private constructor(
    val kind: Int,
    val enabled: Boolean,
    val active: Boolean,
    val target: Any?,
) : (Any?) -> Any? {
    constructor(target: x0.D_2, enabled: Boolean, active: Boolean) : this(2, enabled, active, target)
    constructor(enabled: Boolean, active: Boolean, target: TtsPlayer) : this(0, enabled, active, target)
    constructor(enabled: Boolean, active: Boolean, engine: v0.n0_2, textInputService: n1.j_2) : this(
        1,
        enabled,
        active,
        engine
    )

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val target = target as TtsPlayer

            // The player is enabled only when enabled is set and active is not, and the result is
            // built either way.
            if (enabled && !active) {
                target.enable()
            }

            OnEnableResult(enabled, active, target)
        }

        1 -> {
            val annotatedString = arg as AnnotatedString
            // Acts only when enabled is false and active is true, and the returned Boolean tells
            // the caller whether anything was applied.
            if (!enabled && active) {
                val engine = target as v0.n0_2
                val selectionStart = engine.e
                val selectionEnd = engine.t
                if (selectionStart != null) {
                    // The same result is handed to both selectionStart and selectionEnd.
                    engine.d.b(
                        arrayOf<v1.j_2>(v1.g_2(), v1.a_2(annotatedString, 1)).asList()
                    ).also { result ->
                        selectionStart.a(null, result)
                        selectionEnd(result)
                    }
                } else {
                    // No input session: replace the whole value and put the cursor at its end
                    val text = annotatedString.a
                    val length = text.length
                    selectionEnd(v1.v_2(text, p1.v_2.b(length, length), 4))
                }
                true
            } else {
                false
            }
        }

        else -> {
            val receiver = arg as n1.j_2
            val position = (target as x0.D_2).a()
            val contentType = x0.r_2.c
            var handle: v0.B_2
            var anchor: Int
            handle = if (enabled) {
                v0.B_2.SelectionStart
            } else {
                v0.B_2.SelectionEnd
            }
            // For example, enabled false and active true gives SelectionEnd with anchor 1.
            anchor = if (active) {
                1
            } else {
                3
            }
            val handleInfo = x0.q_2(handle, position, anchor, com.bumptech.glide.d_2.b0(position))
            receiver.d(contentType, handleInfo)
            Unit
        }
    }
}
