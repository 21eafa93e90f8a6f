package app.elridex

/** What the book page's my-list dialog shows: its [title] and [message]. */
class MyListDialogData(val title: String, val message: String)
