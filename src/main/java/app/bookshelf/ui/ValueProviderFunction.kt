package app.bookshelf.ui

import androidx.compose.foundation.ScrollState

class ValueProviderFunction(
    private val value: Int,
    private val i: Int,
) : () -> Any {
    override fun invoke(): Any {
        // Any non-zero i wraps the value in D0_2; only 0 returns the boxed Int.
        if (i != 0) {
            return ScrollState(value)
        }
        return Integer.valueOf(value)
    }

}
