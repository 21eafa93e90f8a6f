package app.library.ui

import app.animation2.ItemScope

/**
 * Wraps a suspending call so it can be passed where a plain suspend function is expected.
 */
class SuspendCollect(private val source: ItemScope) {
    suspend operator fun invoke() {
        source.show()
    }
}
