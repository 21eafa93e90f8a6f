package app.bookshelf.ui

import androidx.compose.foundation.ScrollState

class ValueProviderFunction(
    private val value: Int,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        // Any non-zero kind wraps the value in D0_2; only 0 returns the boxed Int.
        if (kind != 0) {
            return ScrollState(value)
        }
        return Integer.valueOf(value)
    }

}
