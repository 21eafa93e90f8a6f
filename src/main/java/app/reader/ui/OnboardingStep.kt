package app.reader.ui

/** The onboarding callers' name of [ReaderSelection]. */
typealias OnboardingStep = ReaderSelection
