package app.reader.navigation

/** The navigation the reader's host gives the reader screen: leaving the reader. */
class ReaderNavigator(val onBack: () -> Unit)
