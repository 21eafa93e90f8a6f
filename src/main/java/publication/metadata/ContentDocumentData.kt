/*
 * Holds the description of one content document: where it sits in the spine, its layout and spread
 * placement, and whether it has scripts or remote resources. writeJson writes only the fields, so
 * the caller must open and close the surrounding object. Fields are written in alphabetical order.
 * The three enum-valued fields are written as strings taken from their key or value, not as enum
 * names.
 */
package publication.metadata

import com.fasterxml.jackson.core.JsonGenerator

data class ContentDocumentData(val contentUrl: String,
                                        val hasRemoteResources: Boolean,
                                        val inLinearContent: Boolean,
                                        val indexInSpine: Int,
                                        val layout: PublicationLayout,
                                        val mediaType: String?,
                                        val pageSpreadSlot: PageSpreadSlot,
                                        val scripted: Boolean,
                                        val syntheticSpreadBehavior: SyntheticSpreadBehavior) {
    /** Writes the fields into an object the caller has opened. */
    internal fun writeJson(generator: JsonGenerator) {
        // contentUrl is written as-is; an empty string stays an empty JSON string.
        generator.writeStringField("contentUrl", contentUrl)
        generator.writeBooleanField("hasRemoteResources", hasRemoteResources)
        generator.writeBooleanField("inLinearContent", inLinearContent)
        generator.writeNumberField("indexInSpine", indexInSpine)
        // The layout is written through its key string.
        generator.writeStringField("layout", layout.key)
        // A null mediaType is written as an explicit JSON null, so the field is always present for
        // readers.
        if (mediaType != null) generator.writeStringField("mediaType", mediaType) else generator.writeNullField("mediaType")
        // The page spread slot uses its value property, unlike the other enums here, which use
        // key.
        generator.writeStringField("pageSpreadSlot", pageSpreadSlot.value)
        generator.writeBooleanField("scripted", scripted)
        generator.writeStringField("syntheticSpreadBehavior", syntheticSpreadBehavior.key)
    }
}
