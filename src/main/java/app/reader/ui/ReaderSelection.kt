package app.reader.ui

/**
 * The panel selected over the reader's controls: none, the sleep timer, or the listen-and-read
 * onboarding (matched by label from [ReaderTab.ListenReadOnboarding]).
 */
enum class ReaderSelection {
    None,
    SleepTimer,
    ListenReadOnboarding;

    val label: String get() = name
}
