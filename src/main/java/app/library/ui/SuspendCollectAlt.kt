package app.library.ui

import app.animation2.ItemScope

/**
 * Same shape as SuspendCollect, but calls hide instead of show on the source.
 */
class SuspendCollectAlt(private val source: ItemScope) {
    suspend operator fun invoke() {
        source.hide()
    }
}
