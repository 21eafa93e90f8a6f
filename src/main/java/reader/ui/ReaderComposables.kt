/*
 * Holds the composable bodies for a search screen and for a reader playback-rate control in one
 * two-argument function object, whose kind field picks the body at call time. Each body takes a
 * Composer and an integer flags value and may skip its group. Otherwise it casts the receiver,
 * state and cb fields to what that kind expects. Kind 3 wires a SearchFragment's state and
 * navigation callbacks, and kind 15 reads the speed from reader settings.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package reader.ui

import androidx.compose.runtime.Composer
import com.dorbelia.core.models.AutoCompleteSearchBook
import com.dorbelia.core.models.ReaderSettingsV2
import com.dorbelia.library.search.SearchFragment
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Lambda
import s9.m0_2
import settle.V0
import settle.e0
import T5.U_2
import app.reader.ui.PlaybackRateLambda
import app.search.SearchViewModel
import app.navigation.NavigationHost

// One lambda class shared by several composable bodies and callbacks; `kind` selects the body.
@Suppress("UNCHECKED_CAST")
class ReaderComposables(
    @JvmField val receiver: Any?,
    @JvmField val state: Any?,
    @JvmField val cb: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Takes the receiver third and forwards it to the primary constructor's first slot.
     */
    constructor(state: Any?, cb: Any?, receiver: String?, kind: Int) : this(receiver, state, cb, kind)

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            3 -> {
                val composer = first as Composer
                // The whole group is skipped, with nothing emitted, only when the masked flags
                // equal 2 and the composer reports skipping.
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fragment = receiver as SearchFragment
                    val searchState = fragment.V0.value
                    val searchHost = NavigationHost(fragment.e0())
                    val openElriDex = M5.b_2(1, fragment, SearchFragment::class.java, "openElriDex",
                        "openElriDex(Ljava/lang/String;)V", 0, 8)
                    val openProfile = D5.b_2(0, fragment, SearchFragment::class.java, "openProfile", "openProfile()V", 0,
                        16)
                    // Both refs are read here on each invocation, so a later change to their
                    // element shows up in the next recomposition.
                    U_2.c(searchState, searchHost, openElriDex, openProfile,
                        D5.b_2(0, fragment, SearchFragment::class.java, "openHelp", "openHelp()V", 0, 17),
                        (state as Ref.ObjectRef<*>).element as AutoCompleteSearchBook?, (cb as Ref.BooleanRef).element, composer, 262216)
                }
                Unit
            }
            15 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val settings = receiver as ReaderSettingsV2
                    val ttsSpeed = settings.ttsSpeed
                    val engine = state as app.reader.TtsPlayer
                    // The settings object supplies the current speed and is also handed to the
                    // callback, together with the player and cb.
                    m0_2.o(ttsSpeed, PlaybackRateLambda(engine, cb as (Any?) -> Unit, settings), 0L, composer, 0)
                }
                // Both bodies return Unit, and any other kind throws IllegalStateException.
                Unit
            }
            // The other kinds, which nothing constructs, are in ReaderComposablesUnbuiltKinds.kt.
            else -> throw IllegalStateException()
        }
    }
}
