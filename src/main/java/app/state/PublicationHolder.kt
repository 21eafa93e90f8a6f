/*
 * Holds a reader Publication's rendition settings, spine and metadata as plain constructor
 * properties. Two secondary constructors fill the same fields from loaded EPUB or PDF data,
 * pairing them with metadata passed in separately.
 */
package app.state

import com.telnetro.readingsystem.base.Publication
import com.telnetro.readingsystem.base.PublicationMetadata
import publication.epub.EpubPublicationData
import publication.metadata.ContentDocumentData
import publication.metadata.FlowMode
import publication.metadata.Orientation
import publication.metadata.PageProgressionDirection
import publication.metadata.PublicationLayout
import publication.metadata.SyntheticSpreadBehavior
import publication.pdf.PdfPublicationData

/**
 * The source publication of a reader publication, as the engine loaded it: the EPUB's or PDF's
 * rendition settings and spine, with [metadata] read from its metadata.
 */
class PublicationHolder(
    override val defaultLayout: PublicationLayout,
    override val metadata: PublicationMetadata,
    override val pageProgressionDirection: PageProgressionDirection,
    override val preferredFlowMode: FlowMode,
    override val preferredOrientation: Orientation,
    override val preferredSyntheticSpreadBehavior: SyntheticSpreadBehavior,
    override val spine: List<ContentDocumentData>,
) : Publication {

    /**
     * Copies layout, progression direction, flow mode, orientation, spread behaviour and spine
     * from the EPUB data; metadata comes from the argument, not from the data.
     */
    constructor(data: EpubPublicationData, metadata: PublicationMetadata) : this(
        data.defaultLayout, metadata, data.pageProgressionDirection, data.preferredFlowMode,
        data.preferredOrientation, data.preferredSyntheticSpreadBehavior, data.spine,
    )

    /**
     * Same fields in the same order, taken from PDF data.
     */
    constructor(data: PdfPublicationData, metadata: PublicationMetadata) : this(
        data.defaultLayout, metadata, data.pageProgressionDirection, data.preferredFlowMode,
        data.preferredOrientation, data.preferredSyntheticSpreadBehavior, data.spine,
    )
}
