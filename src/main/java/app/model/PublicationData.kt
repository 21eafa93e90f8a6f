package app.model

/**
 * The publication a load reply carries: publication.epub.EpubPublicationData or
 * publication.pdf.PdfPublicationData (they share no supertype; readers switch on the type).
 */
typealias PublicationData = Any
