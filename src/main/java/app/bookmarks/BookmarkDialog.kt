package app.bookmarks

import com.dorbelia.core.models.BookmarkV2

/** The bookmark dialog state of a reader page: the bookmark being edited, or null when closed. */
class BookmarkDialog(val bookmark: BookmarkV2?)
