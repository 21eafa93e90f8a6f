/*
 * Holds a publication id paired with a reader document index and converts it to and from Jackson
 * JSON trees. parse requires both integer properties, while serialize writes them as bare fields
 * into an object the caller has already opened.
 */
package com.telnetro.nativebridge.message.view

data class ReaderPublicationDocumentIndexes(
    val publicationId: Int,
    val readerDocumentIndex: Int
) {
    companion object {
        @Throws(java.io.IOException::class)
        fun parse(node: com.fasterxml.jackson.databind.node.ObjectNode): ReaderPublicationDocumentIndexes {
            val publicationIdProperty = node.get("publicationId")
                ?: throw java.io.IOException(
                    "JsonParser: Property missing when parsing ReaderPublicationDocumentIndexes: 'publicationId'"
                )
            // Only an absent key throws. A JSON null or a non-numeric value passes the check, and
            // asInt turns it into 0, so {"publicationId": null} yields 0.
            val publicationId = publicationIdProperty.asInt()

            val readerDocumentIndexProperty = node.get("readerDocumentIndex")
                ?: throw java.io.IOException(
                    "JsonParser: Property missing when parsing ReaderPublicationDocumentIndexes: 'readerDocumentIndex'"
                )
            val readerDocumentIndex = readerDocumentIndexProperty.asInt()

            return ReaderPublicationDocumentIndexes(publicationId, readerDocumentIndex)
        }
    }

    @Throws(java.io.IOException::class)
    fun serialize(generator: com.fasterxml.jackson.core.JsonGenerator) {
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
            generator.writeFieldName("readerDocumentIndex")
            generator.writeNumber(readerDocumentIndex)
        }
}
