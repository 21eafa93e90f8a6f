package app.reader.ui

import app.theme.ReaderColors

/**
 * Lazy list item that shows a divider and, when entries is empty, a message that depends on the
 * query.
 */
class EmptyStateItem(
    val variant: Int,
    val query: String,
    val entries: List<*>
) : (androidx.compose.foundation.lazy.b_2, A0.p_2, Int) -> Unit {
    override fun invoke(
        item: androidx.compose.foundation.lazy.b_2,
        composer: A0.p_2,
        flags: Int
    ) {
        when (variant) {
            0 -> {
                if ((flags and 0x51) == 16 && composer.D()) {
                    composer.P()
                } else {
                    y0.u0_2.e(0.0f, 0.0f, 48, 13, ReaderColors.divider, composer, null)
                    composer.V(-1969115556)
                    // No-match text appears only for queries longer than two characters; queries
                    // of one or two characters show nothing.
                    if (entries.isEmpty() && query.length > 2) {
                        com.bumptech.glide.c.r(0, composer)
                    }
                    composer.r(false)
                    // An empty query shows the initial hint. Variant 0 uses a fixed composable,
                    // while the other variant passes a string resource id.
                    if (entries.isEmpty() && query.length == 0) {
                        com.bumptech.glide.c.q(0, composer)
                    }
                }
            }

            else -> {
                if ((flags and 0x51) == 16 && composer.D()) {
                    composer.P()
                } else {
                    y0.u0_2.e(0.0f, 0.0f, 48, 13, ReaderColors.divider, composer, null)
                    composer.V(-692602988)
                    if (entries.isEmpty() && query.length > 2) {
                        com.bumptech.glide.c.r(0, composer)
                    }
                    composer.r(false)
                    if (entries.isEmpty() && query.length == 0) {
                        com.bumptech.glide.c.c(2131887514, 0, composer)
                    }
                }
            }
        }
    }
}
