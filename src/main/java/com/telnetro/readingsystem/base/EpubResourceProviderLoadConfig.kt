package com.telnetro.readingsystem.base

import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions

/**
 * The options used to load an EPUB publication from a resource provider.
 *
 * @property resourceProvider The resource provider of the publication.
 * @property readingSessionOptions The reading session options.
 * @property readerPublicationOptions The [com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions].
 * @property hashSignature The hash signature.
 * @property encryptionMethods The encryption methods.
 */
class EpubResourceProviderLoadConfig(
    val resourceProvider: ResourceProvider,
    val readingSessionOptions: ReadingSessionOptions,
    val readerPublicationOptions: EpubReaderPublicationOptions = EpubReaderPublicationOptions(),
    val hashSignature: String,
    val encryptionMethods: List<EncryptionMethod> = emptyList(),
)
