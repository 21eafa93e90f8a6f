package app.checkout.ui2

import androidx.compose.runtime.MutableState

/**
 * The first values of the community screen's saved search text and visible group count
 * (CommunityDetailScreen's rememberSaveable): DefaultValueProvider's text state ("") and number
 * state (16), typed for the screen.
 */
@Suppress("UNCHECKED_CAST")
object CommunityStateInit {
    val searchText: () -> MutableState<String> = DefaultValueProvider.TEXT_STATE as () -> MutableState<String>

    val visibleCount: () -> MutableState<Int> = DefaultValueProvider.NUMBER_STATE as () -> MutableState<Int>
}
