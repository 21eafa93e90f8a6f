package app.reader.model

/** The reader screen's actions, handed down to its content. */
interface ReaderActions
