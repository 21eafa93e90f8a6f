package app.reader

/** The bookmarks tab's list state, which the reader sheet hands its bookmarks panel (written from that call; the panel reads nothing of it). */
class BookmarkListState
