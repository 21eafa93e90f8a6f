package app.reader2

/** A view annotation of a ViewAnnotationLayerImpl, under the name the layer uses. */
internal typealias ViewAnnotationImpl = ReaderViewAnnotationImpl
