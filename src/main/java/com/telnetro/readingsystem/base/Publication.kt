package com.telnetro.readingsystem.base

import publication.metadata.ContentDocumentData
import publication.DefaultLayout
import publication.FlowMode
import publication.Orientation
import publication.PageProgressionDirection
import publication.SyntheticSpreadBehavior

/**
 * Represents a publication.
 *
 * The actual instance of a [Publication] returned is implementation dependent.
 */
public interface Publication {
    public val defaultLayout: DefaultLayout
    public val metadata: PublicationMetadata
    public val pageProgressionDirection: PageProgressionDirection
    public val preferredFlowMode: FlowMode
    public val preferredOrientation: Orientation
    public val preferredSyntheticSpreadBehavior: SyntheticSpreadBehavior
    /**
     * Content documents in reading order.
     */
    public val spine: List<ContentDocumentData>
}
