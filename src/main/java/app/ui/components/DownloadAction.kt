package app.ui.components

/** The cover overlay's state as the book-card callers name it: the same enum as the material card's. */
typealias DownloadAction = materialviews.MaterialOverlayState
