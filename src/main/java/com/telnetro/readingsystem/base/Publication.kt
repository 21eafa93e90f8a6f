/*
 * Declares the read-only view of a loaded publication. It covers the default layout, metadata,
 * page progression direction, preferred flow mode, orientation and synthetic spread behavior, and
 * lists the spine as content documents in list order.
 */
package com.telnetro.readingsystem.base

import publication.metadata.ContentDocumentData
import publication.metadata.PublicationLayout
import publication.metadata.FlowMode
import publication.metadata.Orientation
import publication.metadata.PageProgressionDirection
import publication.metadata.SyntheticSpreadBehavior

/**
 * Represents a publication.
 *
 * The actual instance of a [Publication] returned is implementation dependent.
 */
public interface Publication {
    public val defaultLayout: PublicationLayout
    public val metadata: PublicationMetadata
    public val pageProgressionDirection: PageProgressionDirection
    public val preferredFlowMode: FlowMode
    public val preferredOrientation: Orientation
    public val preferredSyntheticSpreadBehavior: SyntheticSpreadBehavior
    public val spine: List<ContentDocumentData>
}
