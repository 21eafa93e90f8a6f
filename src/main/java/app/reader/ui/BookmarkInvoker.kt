package app.reader.ui

import com.dorbelia.core.models.BookmarkV2

/**
 * A handle that keeps track of a bookmark
 * while enabling invoking a [callback] that acts on that bookmark.
 */
sealed class BookmarkInvoker(
    val bookmark: BookmarkV2,
    val callback: (BookmarkV2) -> Unit,
) : () -> Unit {
    /**
     * Invokes [callback] with [bookmark].
     */
    class RunOnBookmark(
        bookmark: BookmarkV2,
        callback: (BookmarkV2) -> Unit,
    ) : BookmarkInvoker(bookmark, callback) {
        /**
         * The bookmark is fixed at construction, so every call acts on the same bookmark.
         */
        override fun invoke() {
            callback(bookmark)
        }
    }

    /**
     * Same as [RunOnBookmark], only the [callback] is nullable and hence the invoke may do
     * nothing.
     */
    class RunOnBookmarkNullable(
        bookmark: BookmarkV2,
        callback: ((BookmarkV2) -> Unit)?,
    ) : BookmarkInvoker(bookmark, callback ?: {}) {
        // A null callback was replaced by an empty lambda in the constructor, so this call never
        // throws and may do nothing.
        override fun invoke() {
            callback(bookmark)
        }
    }
}
