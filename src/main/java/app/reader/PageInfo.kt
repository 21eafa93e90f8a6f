package app.reader

import app.bookmarks.BookmarkDialog

/** The reader page state the bookmark dialog is shown over. */
data class PageInfo(val bookmarkDialog: BookmarkDialog? = null)
