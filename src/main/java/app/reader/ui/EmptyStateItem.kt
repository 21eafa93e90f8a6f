/*
 * Lazy list item that, unless skipped, calls y0.u0_2.e with ReaderColors.divider and then, only
 * while entries is empty, picks a call by query length: more than 2 characters calls c.r, and an
 * empty query calls c.q for variant 0 or c.c with the search_notes_hint string for any other
 * variant. A query of 1 or 2 characters gets neither, e.g. "ab" fails both length > 2 and length
 * == 0.
 */
package app.reader.ui

import androidx.compose.foundation.lazy.LazyItemScope
import app.theme.ReaderColors
import androidx.compose.runtime.Composer
import com.dorbelia.library.R

class EmptyStateItem(
    val variant: Int,
    val query: String,
    val entries: List<*>
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        flags: Int
    ) {
        when (variant) {
            0 -> {
                // The body is skipped when the changed flags masked with 0x51 equal 16 and the
                // composer can skip, so an unchanged item does no work.
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    y0.u0_2.e(0.0f, 0.0f, 48, 13, ReaderColors.divider, composer, null)
                    // Only the length > 2 call sits inside this replaceable group, so whether it
                    // runs is tracked in its own slot range.
                    composer.startReplaceableGroup(-1969115556)
                    if (entries.isEmpty() && query.length > 2) {
                        com.bumptech.glide.c.r(0, composer)
                    }
                    composer.endReplaceableGroup()
                    if (entries.isEmpty() && query.length == 0) {
                        com.bumptech.glide.c.q(0, composer)
                    }
                }
            }

            else -> {
                if ((flags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    y0.u0_2.e(0.0f, 0.0f, 48, 13, ReaderColors.divider, composer, null)
                    // This key differs from variant 0's, so the two variants never share a group.
                    composer.startReplaceableGroup(-692602988)
                    if (entries.isEmpty() && query.length > 2) {
                        com.bumptech.glide.c.r(0, composer)
                    }
                    composer.endReplaceableGroup()
                    if (entries.isEmpty() && query.length == 0) {
                        com.bumptech.glide.c.c(R.string.search_notes_hint, 0, composer)
                    }
                }
            }
        }
    }
}
