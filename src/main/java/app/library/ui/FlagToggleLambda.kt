/*
 * Wraps one MutableState in a no-argument callback whose effect is chosen by id. Most ids write to
 * the state: they flip a Boolean, store a fixed value (false, true, 0, null or an empty list), or
 * pass false to updateFlag. Id 27 instead reads a filter map without writing it and returns a
 * Boolean. Every other branch returns Unit, which is why the return type is Any.
 */
package app.library.ui

import androidx.compose.runtime.MutableState
import app.settings.updateFlag
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.FilterType
import kotlin.jvm.internal.Lambda

/**
 * Updates [state] in the way selected by [id]; id 27 instead tells whether the material type
 * filter allows e-books.
 */
class FlagToggleLambda(val id: Int, val state: MutableState<Any?>) : Lambda<Any>(0), () -> Any {
    /**
     * For the flipping ids and the else branch, the state must hold a non-null Boolean or the cast
     * throws.
     */
    override fun invoke(): Any {
        return when (id) {
            0 -> {
                state.value = !(state.value as Boolean)
                Unit
            }
            1 -> {
                state.value = false
                Unit
            }
            2 -> {
                state.value = !(state.value as Boolean)
                Unit
            }
            3 -> {
                state.value = !(state.value as Boolean)
                Unit
            }
            4 -> {
                state.value = !(state.value as Boolean)
                Unit
            }
            5 -> {
                state.value = 0
                Unit
            }
            6 -> {
                state.value = false
                Unit
            }
            7 -> {
                state.value = false
                Unit
            }
            // Ids 8 and 9 reset to an empty list, not to null.
            8 -> {
                state.value = emptyList<Any?>()
                Unit
            }
            9 -> {
                state.value = emptyList<Any?>()
                Unit
            }
            10 -> {
                state.value = true
                Unit
            }
            11 -> {
                state.value = true
                Unit
            }
            12 -> {
                state.value = true
                Unit
            }
            13 -> {
                state.value = false
                Unit
            }
            14 -> {
                state.value = false
                Unit
            }
            15 -> {
                state.value = false
                Unit
            }
            16 -> {
                state.value = false
                Unit
            }
            17 -> {
                state.value = false
                Unit
            }
            18 -> {
                state.value = false
                Unit
            }
            // Ids 19 to 22 and 26 reset the state to null.
            19 -> {
                state.value = null
                Unit
            }
            20 -> {
                state.value = null
                Unit
            }
            21 -> {
                state.value = null
                Unit
            }
            22 -> {
                state.value = null
                Unit
            }
            23 -> {
                state.value = true
                Unit
            }
            24 -> {
                state.value = true
                Unit
            }
            25 -> {
                state.value = false
                Unit
            }
            26 -> {
                state.value = null
                Unit
            }
            27 -> {
                // The filter map is only read here. The material types are looked up under
                // FilterType.MaterialType, and a missing entry counts as absent.
                val filters = state.value as Map<*, *>
                val materialTypes = filters[FilterType.MaterialType] as List<*>?
                val hasEbook = materialTypes != null && materialTypes.contains(BookType.Ebook.type)
                // Reads state.value a second time. This gives the same list unless the state
                // changed between the two reads.
                val currentTypes = (state.value as Map<*, *>)[FilterType.MaterialType] as List<*>?
                val hasAudiobook = currentTypes != null && currentTypes.contains(BookType.Audiobook.type)
                // True when e-books are in the filter or audiobooks are not. Examples: [Audiobook]
                // gives false; an empty list or no entry gives true; [Ebook, Audiobook] gives
                // true.
                hasEbook || !hasAudiobook
            }
            28 -> {
                // Goes through updateFlag with false instead of assigning state.value directly.
                updateFlag(state, false)
                Unit
            }
            else -> {
                // Any id above 28 or below 0 flips the Boolean, as ids 0, 2, 3 and 4 do.
                state.value = !(state.value as Boolean)
                Unit
            }
        }
    }
}
