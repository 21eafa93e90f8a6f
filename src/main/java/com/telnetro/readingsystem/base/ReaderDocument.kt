package com.telnetro.readingsystem.base

import publication.metadata.ContentDocumentData
import locator.SimpleLocatorData

/**
 * The ReaderDocument interface represents a content document as seen by the reading system.
 */
public interface ReaderDocument {

    /**
     * The sync media formats available for this document.
     *
     * @see SyncMediaFormat
     */
    public val availableSyncMediaFormats: List<SyncMediaFormat>

    /**
     * The index of this reader document in the spine.
     */
    public val indexInSpine: Int

    /**
     * The locator of this document.
     */
    public val locator: SimpleLocatorData


    /**
     * The reader publication that this document belongs to.
     *
     * @see ReaderPublication
     */
    public val readerPublication: ReaderPublication

    /**
     * Specifies if the content document is using a reflowable layout or not.
     */
    public val reflowable: Boolean

    /**
     * The source content document that this reader document is representing.
     */
    public val sourceContentDocument: ContentDocumentData
}
