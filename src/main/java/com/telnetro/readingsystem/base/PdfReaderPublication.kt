package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions

public interface PdfReaderPublication : ReaderPublication {

    public var options: PdfReaderPublicationOptions

    public val sourcePublicationMetadata: PdfPublicationMetadata

    /**
     * Creates a content position timeline for the given [readerDocuments].
     *
     * [progressCallback] is called with the progress of the process.
     */
    public suspend fun createContentPositionTimeline(
        readerDocuments: List<ReaderDocument>,
        progressCallback: ProgressCallback = {},
    )

    /**
     * Creates a content position timeline for the given [readerDocuments].
     *
     * [progressCallback] is called with the progress of the process.
     * [onSuccess] is called when the process is complete, [onError] when it fails.
     */
    public fun createContentPositionTimeline(
        readerDocuments: List<ReaderDocument>,
        onSuccess: VoidCallback,
        onError: ErrorCallback,
        progressCallback: ProgressCallback = {},
    )
}
