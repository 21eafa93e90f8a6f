/*
 * Groups a random-access data source with reading-session options. The reader and publication
 * option sets are optional, and each config gets fresh default instances of them.
 */
package com.telnetro.readingsystem.base

import pdf.PdfPublicationOptions

import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions

public class PdfRandomAccessDataSourceLoadConfig(
    val publicationDataSource: RandomAccessDataSource,
    val readingSessionOptions: ReadingSessionOptions,
    val readerPublicationOptions: PdfReaderPublicationOptions = PdfReaderPublicationOptions(),
    val publicationOptions: PdfPublicationOptions = PdfPublicationOptions(),
)
