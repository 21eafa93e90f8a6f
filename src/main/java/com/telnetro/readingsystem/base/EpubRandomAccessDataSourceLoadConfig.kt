/*
 * Bundles the random-access data source of an EPUB publication with the options used to open it;
 * every field except the data source and session options has a default.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import zip.ZipResourceProviderOptions

class EpubRandomAccessDataSourceLoadConfig(
    val publicationDataSource: RandomAccessDataSource,
    val readingSessionOptions: ReadingSessionOptions,
    val readerPublicationOptions: EpubReaderPublicationOptions = EpubReaderPublicationOptions(),
    val encryptionMethods: List<EncryptionMethod> = listOf(),
    val zipResourceProviderOptions: ZipResourceProviderOptions = ZipResourceProviderOptions(),
)
