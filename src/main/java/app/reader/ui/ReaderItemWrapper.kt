/*
 * Composable lambda that calls c.n with the captured items, click handler, enabled flag, state,
 * title and content, the composer it receives, and the captured flags with bit 0 set, run through
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.reader.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags

class ReaderItemWrapper(
    val items: List<*>,
    val onClick: (Any?) -> Unit,
    val enabled: Boolean,
    val state: MutableState<*>,
    val title: String,
    val content: (Composer, Int) -> Unit,
    val flags: Int,
    val variant: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        hue: Composer,
        event: Int
    ) {
        // Both branches make the same call, so variant does not change the result.
        when (variant) {
            0 -> {
                val updatedFlags = updateChangedFlags(flags or 0x0001)
                com.bumptech.glide.c.n(items, onClick, enabled, state, title, content, hue, updatedFlags)
            }

            else -> {
                val updatedFlags = updateChangedFlags(flags or 0x0001)
                com.bumptech.glide.c.n(items, onClick, enabled, state, title, content, hue, updatedFlags)
            }
        }
    }
}
