@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package reader.ui

import androidx.compose.runtime.Composer
import com.dorbelia.core.models.ReaderSettingsV2
import kotlin.jvm.internal.Lambda
import s9.m0_2
import app.reader.ui.PlaybackRateLambda as Q1_2

// One lambda class shared by several composable bodies and callbacks; `kind` selects the body.
@Suppress("UNCHECKED_CAST")
class ReaderComposables(
    @JvmField val receiver: Any?,
    @JvmField val state: Any?,
    @JvmField val cb: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Takes the same four values as the primary constructor in a different order, so both argument
     * orders build the same instance.
     */
    constructor(state: Any?, cb: Any?, receiver: String?, kind: Int) : this(receiver, state, cb, kind)

    /**
     * Every branch below casts `first`, `second` and the three captured fields to the types its
     * `kind` expects, so a mismatched instance fails with ClassCastException here, not at
     * construction.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            15 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val settings = receiver as ReaderSettingsV2
                    val ttsSpeed = settings.ttsSpeed
                    val engine = state as app.reader.TtsPlayer
                    // The speed shown comes from the settings snapshot captured with this
                    // instance, not from the engine.
                    m0_2.o(ttsSpeed, Q1_2(engine, cb as (Any?) -> Unit, settings), 0L, composer, 0)
                }
                Unit
            }
            // The other kinds, which nothing constructs, are in ReaderComposablesUnbuiltKinds.kt.
            else -> throw IllegalStateException()
        }
    }
}
