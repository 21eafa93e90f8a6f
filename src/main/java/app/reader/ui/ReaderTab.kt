package app.reader.ui

/**
 * The sheet (or panel) the reader has open: none, the table of contents, search, settings, the
 * bookmarks, the highlights, the listen mode picker, or the listen-and-read onboarding. A tab whose [label] matches a
 * [ReaderSelection]'s only updates the selection while the controls are shown. The order is the
 * first commit's sheet's ([ModalSheetContent] picks its panel by ordinal: contents, search results,
 * settings, bookmarks, none for Listen, highlights).
 */
enum class ReaderTab {
    TOC,
    Search,
    Settings,
    Bookmarks,
    Listen,
    Highlights,
    None,
    ListenReadOnboarding;

    val label: String get() = name
}
