/*
 * Describes how to open a publication as a sealed hierarchy with one case per format, Epub and
 * Pdf. A when over it can therefore cover every case without an else branch. Both cases share the
 * reading session options from the base class. Each case also holds a random-access data source
 * and its own format-specific options, which default to newly built instances.
 */
package com.telnetro.readingsystem.base

import zip.ZipResourceProviderOptions
import pdf.PdfPublicationOptions
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions

public sealed class PublicationLoadConfiguration constructor(public val readingSessionOptions:
    ReadingSessionOptions) {

    public class Epub(public val publicationDataSource: RandomAccessDataSource, readingSessionOptions:
        ReadingSessionOptions, public val readerPublicationOptions: EpubReaderPublicationOptions =
        EpubReaderPublicationOptions(), public val encryptionMethods: List<EncryptionMethod> =
        listOf(), public val zipResourceProviderOptions: ZipResourceProviderOptions =
        ZipResourceProviderOptions()) : PublicationLoadConfiguration(readingSessionOptions) {

    /**
     * This getter reads the data source on every access, so it follows the source's current size
     * rather than a value stored when the object was built.
     */
    public val size: Long get() = publicationDataSource.size

    }
    public class Pdf(public val publicationDataSource: RandomAccessDataSource, readingSessionOptions:
        ReadingSessionOptions, public val readerPublicationOptions: PdfReaderPublicationOptions =
        PdfReaderPublicationOptions(), public val publicationOptions: PdfPublicationOptions =
        PdfPublicationOptions()) : PublicationLoadConfiguration(readingSessionOptions) {

    /**
     * Like the Epub case, this is read from the data source on each access and is not stored.
     */
    public val size: Long get() = publicationDataSource.size

    }
}
