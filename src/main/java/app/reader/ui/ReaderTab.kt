package app.reader.ui

/**
 * The sheet (or panel) the reader has open: none, the table of contents, search, settings, the
 * listen mode picker, or the listen-and-read onboarding. A tab whose [label] matches a
 * [ReaderSelection]'s only updates the selection while the controls are shown.
 */
enum class ReaderTab {
    None,
    TOC,
    Search,
    Settings,
    Listen,
    ListenReadOnboarding;

    val label: String get() = name
}
