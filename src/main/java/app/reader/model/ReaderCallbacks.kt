package app.reader.model

/** The reader screen's callbacks, handed down to its content. */
interface ReaderCallbacks
