/*
 * Writes a loaded EPUB to JSON through a Jackson JsonGenerator. Each rendition enum goes out as
 * its key string, the spine as an array with one object per content document, and the metadata as
 * a nested object. writeJson writes fields only, so the caller opens and closes the surrounding
 * object. Around each child, it opens and closes the object itself, and the child's writeJson
 * fills in the fields.
 */
package publication.epub

import com.fasterxml.jackson.core.JsonGenerator
import publication.EpubPublicationMetadataData
import publication.metadata.ContentDocumentData
import publication.metadata.FlowMode
import publication.metadata.Orientation
import publication.metadata.PageProgressionDirection
import publication.metadata.PublicationLayout
import publication.metadata.SyntheticSpreadBehavior

/** An EPUB as the reading engine loaded it: its rendition settings, spine, cover and metadata. */
data class EpubPublicationData(
    val defaultLayout: PublicationLayout,
    val hashSignature: String,
    val pageProgressionDirection: PageProgressionDirection,
    val preferredFlowMode: FlowMode,
    val preferredOrientation: Orientation,
    val preferredSyntheticSpreadBehavior: SyntheticSpreadBehavior,
    val spine: List<ContentDocumentData>,
    val coverImageUrl: String?,
    val metadata: EpubPublicationMetadataData,
) {
    /** Writes the fields into an object the caller has opened. */
    internal fun writeJson(generator: JsonGenerator) {
        generator.writeStringField("defaultLayout", defaultLayout.key)
        generator.writeStringField("hashSignature", hashSignature)
        generator.writeStringField("pageProgressionDirection", pageProgressionDirection.key)
        generator.writeStringField("preferredFlowMode", preferredFlowMode.key)
        generator.writeStringField("preferredOrientation", preferredOrientation.key)
        generator.writeStringField("preferredSyntheticSpreadBehavior", preferredSyntheticSpreadBehavior.key)
        // An empty spine still yields an empty array, never a missing field.
        generator.writeFieldName("spine")
        generator.writeStartArray()
        spine.forEach {
            generator.writeStartObject()
            it.writeJson(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        // No cover becomes an explicit null, so readers of the JSON always find the coverImageUrl
        // key.
        if (coverImageUrl != null) generator.writeStringField("coverImageUrl", coverImageUrl) else generator.writeNullField("coverImageUrl")
        generator.writeFieldName("metadata")
        generator.writeStartObject()
        metadata.writeJson(generator)
        generator.writeEndObject()
    }
}
