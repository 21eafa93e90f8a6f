package app.reader.ui

import app.reader.ReaderViewState
import com.dorbelia.core.models.ReaderSettingsV2

// The reader state's fields that the first commit's sheet (ModalSheetContent) reads, written from its calls.

/** The marks on the book: its bookmarks. */
val ReaderViewState.markers: List<Any> get() = bookmarks

/** Where the reader is: the current page's label. */
val ReaderViewState.currentLocation: String get() = currentPageLabel

/** The fonts the settings offer. */
val ReaderViewState.availableFonts: List<Any> get() = ReaderSettingsV2.Font.entries

/** The background themes the settings offer. */
val ReaderViewState.availableThemes: List<Any> get() = ReaderSettingsV2.BackgroundColor.entries
