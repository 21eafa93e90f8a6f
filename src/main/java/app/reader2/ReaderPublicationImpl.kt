package app.reader2

/** The EPUB reader publication, under the name the suspend-call wrappers give it. */
internal typealias ReaderPublicationImpl = EpubReaderPublicationImpl
