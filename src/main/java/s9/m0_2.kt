// Settles R8-renamed names of androidx.compose.foundation (padding, verticalScroll): the first commit's calls stay as written.
package s9

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier

/**
 * s9.m0_2: an R8-merged class. The library statics settled here (the app's avatar and TTS-speed
 * composables merged into it are not):
 * N(Modifier, PaddingValues) = PaddingKt.padding; N(Modifier, ScrollState) = ScrollKt.verticalScroll
 * with its defaults (enabled, no fling behaviour override, not reversed).
 */
object m0_2 {
    @JvmStatic
    fun N(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)

    @JvmStatic
    fun N(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
}
