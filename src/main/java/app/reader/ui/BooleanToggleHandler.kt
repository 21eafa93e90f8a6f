/*
 * Implements a one-argument Boolean callback. Each call writes the argument into `$true` and its
 * opposite into `$false`. It then hands the remaining captured states, the scope and the item list
 * to d_2.B, so the callback's only outputs are these two writes and that call.
 */
package app.reader.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.State

/**
 * Stores the new value and its negation, then refreshes the dependent state.
 */
class BooleanToggleHandler(
    @JvmField val `$index`: Int,
    @JvmField val `$true`: MutableState<Boolean>,
    @JvmField val `$false`: MutableState<Boolean>,
    @JvmField val `$getIsExpanded`: MutableState<*>,
    @JvmField val `$service`: MutableState<*>,
    @JvmField val `$searchQuery`: MutableState<*>,
    @JvmField val `$onClicked`: MutableState<*>,
    @JvmField val `$book`: MutableState<*>,
    @JvmField val `$router`: MutableState<*>,
    @JvmField val `$searchResults`: State<Any?>,
    @JvmField val `$coroutineScope`: CoroutineScope,
    @JvmField val `$items`: List<*>
) :
    Function1<Boolean, Unit> {
    override operator fun invoke(value: Boolean) {
        `$true`.value = value
        // This reads back the value just stored, so the pair always ends opposite. For example,
        // invoke(true) leaves `$true` true and `$false` false.
        `$false`.value = !`$true`.value
        // This call comes after both writes, so the callee sees the updated pair. Its arguments
        // are passed in a different order from the constructor's.
        com.bumptech.glide.d_2.B(
            `$searchResults`,
            `$getIsExpanded`,
            `$service`,
            `$items`,
            `$searchQuery`,
            `$index`,
            `$onClicked`,
            `$coroutineScope`,
            `$book`,
            `$router`,
        )
    }
}
