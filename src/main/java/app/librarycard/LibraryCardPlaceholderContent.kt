/*
 * Provides four fixed content slots selected by kind, each exposed as a shared instance. Kind 0
 * passes the result of W.e_2.y0 for ic_close_x to i4.a_2.f, and kind 1 emits nothing. Kind 2
 * passes the error_title string to t3_2.b, and any other kind passes library_card_placeholder the
 * same way.
 */
package app.librarycard

import y0.t3_2
import androidx.compose.runtime.Composer
import com.dorbelia.library.R

class LibraryCardPlaceholderContent(private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the changed bits masked with 0xb equal 2 and the composer allows skipping, the
        // whole group is skipped and no kind is evaluated.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            when (kind) {
                0 -> i4.a_2.f(W.e_2.y0(R.drawable.ic_close_x, composer), null, null, null, null, 0f, null, composer, 56, 124)
                // Kind 1 composes nothing, leaving the slot empty.
                1 -> Unit
                2 -> t3_2.b(
                    X8.r_2.I(R.string.error_title, composer),
                    null,
                    0,
                    0,
                    null,
                    null,
                    null,
                    0,
                    null,
                    null,
                    0,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070,
                )

                else -> t3_2.b(
                    X8.r_2.I(R.string.library_card_placeholder, composer),
                    null,
                    0,
                    0,
                    null,
                    null,
                    null,
                    0,
                    null,
                    null,
                    0,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070,
                )
            }
        }
    }

    companion object {
        @JvmField
        val ICON = LibraryCardPlaceholderContent(0)

        @JvmField
        val EMPTY = LibraryCardPlaceholderContent(1)

        @JvmField
        val LABEL = LibraryCardPlaceholderContent(2)

        /**
         * SECONDARY_LABEL has kind 3, which matches no explicit branch and so shows
         * library_card_placeholder.
         */
        @JvmField
        val SECONDARY_LABEL = LibraryCardPlaceholderContent(3)
    }
}
