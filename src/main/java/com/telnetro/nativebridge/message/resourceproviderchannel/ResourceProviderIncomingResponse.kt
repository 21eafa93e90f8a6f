/*
 * Converts the description of a zip archive to and from JSON bridge messages of type
 * "IResourceProviderFetchZipArchiveInformationResponse". The description holds three things: the
 * byte ranges of its data chunks, a signature made of a chunk index, a range and a SHA-1 hash
 * string, and the list of zip entries. serialize writes the base message fields and then nests the
 * description under "zipArchiveInformation". The companion parse reads a Jackson ObjectNode back
 * into the same classes and throws IOException when a required property is missing or a value that
 * must be an object is not one. Both directions use the same field names, so renaming a field in
 * one place means renaming it in the other.
 */
package com.telnetro.nativebridge.message.resourceproviderchannel

import app.media.ByteRange
import app.epub.zip.ZipArchiveInformation
import app.epub.zip.ZipArchiveSignature
import app.epub.zip.ZipEntry
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Sealed base for responses on the resource provider channel; each subclass hands its message type
 * string to NativeBridgeMessage.
 */
sealed class ResourceProviderIncomingResponse : NativeBridgeMessage {
    constructor(type: String) : super(type)

    /**
     * Only delegates to the base, so a subclass that calls super first gets the base fields
     * written ahead of its own.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Response that carries one ZipArchiveInformation.
     */
    class FetchZipArchiveInformation : ResourceProviderIncomingResponse {
        val zipArchiveInformation: ZipArchiveInformation

        constructor(
            zipArchiveInformation: ZipArchiveInformation
        ) : super("IResourceProviderFetchZipArchiveInformationResponse") {
            this.zipArchiveInformation = zipArchiveInformation
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            // The next write is a field name, so the caller must already have opened the enclosing
            // message object; this method neither opens nor closes it.
            super.serialize(generator)

            generator.writeFieldName("zipArchiveInformation")
            // This object stays open until the data chunks, the signature and the zip entries have
            // all been written into it.
            generator.writeStartObject()
            val zipArchiveInformation = this.zipArchiveInformation
            generator.writeFieldName("dataChunkDescriptors")
            generator.writeStartArray()
            // Each chunk is written as an object such as {"start":0,"end":99999}; an empty list
            // yields "dataChunkDescriptors":[].
            for (byteRange in zipArchiveInformation.dataChunkDescriptors) {
                generator.writeStartObject()
                generator.writeFieldName("start")
                generator.writeNumber(byteRange.start)
                generator.writeFieldName("end")
                generator.writeNumber(byteRange.end)
                generator.writeEndObject()
            }
            generator.writeEndArray()
            generator.writeFieldName("signature")
            generator.writeStartObject()
            // The signature nests its own range object, giving a shape like
            // {"dataChunkIndex":2,"rangeWithinDataChunk":{"start":10,"end":30},"sha1Hash":"…"}.
            val signature = zipArchiveInformation.signature
            generator.writeFieldName("dataChunkIndex")
            generator.writeNumber(signature.dataChunkIndex)
            generator.writeFieldName("rangeWithinDataChunk")
            generator.writeStartObject()
            val rangeWithinDataChunk = signature.rangeWithinDataChunk
            generator.writeFieldName("start")
            generator.writeNumber(rangeWithinDataChunk.start)
            generator.writeFieldName("end")
            generator.writeNumber(rangeWithinDataChunk.end)
            generator.writeEndObject()
            generator.writeFieldName("sha1Hash")
            generator.writeString(signature.sha1Hash)
            generator.writeEndObject()
            generator.writeFieldName("zipEntries")
            generator.writeStartArray()
            // Entry fields are written in alphabetical order; parse looks them up by name, so
            // their order in the JSON does not matter when reading.
            for (zipEntry in zipArchiveInformation.zipEntries) {
                generator.writeStartObject()
                generator.writeFieldName("compressedSize")
                generator.writeNumber(zipEntry.compressedSize)
                generator.writeFieldName("compressionMethod")
                generator.writeNumber(zipEntry.compressionMethod)
                generator.writeFieldName("entrySize")
                generator.writeNumber(zipEntry.entrySize)
                generator.writeFieldName("numChunks")
                generator.writeNumber(zipEntry.numChunks)
                generator.writeFieldName("path")
                generator.writeString(zipEntry.path)
                generator.writeFieldName("startChunkIndex")
                generator.writeNumber(zipEntry.startChunkIndex)
                generator.writeFieldName("startOffsetInChunk")
                generator.writeNumber(zipEntry.startOffsetInChunk)
                generator.writeFieldName("uncompressedSize")
                generator.writeNumber(zipEntry.uncompressedSize)
                generator.writeEndObject()
            }
            generator.writeEndArray()
            // Closes only the zipArchiveInformation object; the enclosing message object is left
            // for the caller to close.
            generator.writeEndObject()
        }

        companion object {

            /**
             * Reads only the "zipArchiveInformation" property of the node; base fields such as the
             * type are not checked here, and each required property that is missing raises an
             * IOException naming it.
             */
            @Throws(IOException::class)
            fun parse(
                node: ObjectNode
            ): FetchZipArchiveInformation {

                val zipArchiveInformationNode = node.get("zipArchiveInformation")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchZipArchiveInformation: 'zipArchiveInformation'")
                // A value that is present but not an object, for example an array or a number, is
                // rejected rather than read as empty.
                if (zipArchiveInformationNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ZipArchiveInformation. Actual: " + zipArchiveInformationNode)
                }
                val dataChunkDescriptorsNode = zipArchiveInformationNode.get("dataChunkDescriptors")
                    ?: throw IOException("JsonParser: Property missing when parsing ZipArchiveInformation: 'dataChunkDescriptors'")
                val dataChunkDescriptors = ArrayList<ByteRange>()
                // Iterating a Jackson node yields an array's elements, an object's field values,
                // or nothing for a scalar, so a number given here parses as an empty chunk list
                // rather than failing.
                for (dataChunkDescriptorsItemNode in dataChunkDescriptorsNode) {
                    if (dataChunkDescriptorsItemNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing ByteRange. Actual: " + dataChunkDescriptorsItemNode)
                    }
                    val startNode = dataChunkDescriptorsItemNode.get("start")
                        ?: throw IOException("JsonParser: Property missing when parsing ByteRange: 'start'")
                    // asLong checks only that the property is present, not its type: a numeric
                    // string such as "42" becomes 42, while other text or a JSON null becomes 0.
                    val start = startNode.asLong()
                    val endNode = dataChunkDescriptorsItemNode.get("end")
                        ?: throw IOException("JsonParser: Property missing when parsing ByteRange: 'end'")
                    val end = endNode.asLong()
                    dataChunkDescriptors.add(ByteRange(start, end))
                }

                // The signature must be an object; JSON null arrives as a NullNode, not as Kotlin
                // null, so it fails the check below instead of the missing-property check.
                val signatureNode = zipArchiveInformationNode.get("signature")
                    ?: throw IOException("JsonParser: Property missing when parsing ZipArchiveInformation: 'signature'")
                if (signatureNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ZipArchiveSignature. Actual: " + signatureNode)
                }
                val dataChunkIndexNode = signatureNode.get("dataChunkIndex")
                    ?: throw IOException("JsonParser: Property missing when parsing ZipArchiveSignature: 'dataChunkIndex'")
                val dataChunkIndex = dataChunkIndexNode.asInt()
                val rangeWithinDataChunkNode = signatureNode.get("rangeWithinDataChunk")
                    ?: throw IOException("JsonParser: Property missing when parsing ZipArchiveSignature: 'rangeWithinDataChunk'")
                if (rangeWithinDataChunkNode !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing ByteRange. Actual: " + rangeWithinDataChunkNode)
                }
                // Same start/end shape as a chunk descriptor, parsed separately with the same
                // lenient Long conversion.
                val rangeStartNode = rangeWithinDataChunkNode.get("start")
                    ?: throw IOException("JsonParser: Property missing when parsing ByteRange: 'start'")
                val rangeStart = rangeStartNode.asLong()
                val rangeEndNode = rangeWithinDataChunkNode.get("end")
                    ?: throw IOException("JsonParser: Property missing when parsing ByteRange: 'end'")
                val rangeEnd = rangeEndNode.asLong()
                val rangeWithinDataChunk = ByteRange(rangeStart, rangeEnd)
                val sha1HashNode = signatureNode.get("sha1Hash")
                    ?: throw IOException("JsonParser: Property missing when parsing ZipArchiveSignature: 'sha1Hash'")
                // asText turns a non-text node into its text form, e.g. the number 5 becomes "5"
                // and a JSON null becomes "null".
                val sha1Hash = sha1HashNode.asText()
                val signature = ZipArchiveSignature(
                    dataChunkIndex,
                    rangeWithinDataChunk,
                    sha1Hash
                )

                val zipEntriesNode = zipArchiveInformationNode.get("zipEntries")
                    ?: throw IOException("JsonParser: Property missing when parsing ZipArchiveInformation: 'zipEntries'")
                val zipEntries = ArrayList<ZipEntry>()
                // The same iteration rules apply as for the chunk list, and each element must be
                // an object.
                for (zipEntriesItemNode in zipEntriesNode) {
                    if (zipEntriesItemNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing ZipEntry. Actual: " + zipEntriesItemNode)
                    }
                    val compressedSizeNode = zipEntriesItemNode.get("compressedSize")
                        ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'compressedSize'")
                    // compressedSize and uncompressedSize are read as Long; the other numeric
                    // fields are read with asInt, where a long value beyond the Int range is cut
                    // to its low 32 bits rather than rejected.
                    val compressedSize = compressedSizeNode.asLong()
                    val compressionMethodNode = zipEntriesItemNode.get("compressionMethod")
                        ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'compressionMethod'")
                    val compressionMethod = compressionMethodNode.asInt()
                    val entrySizeNode = zipEntriesItemNode.get("entrySize")
                        ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'entrySize'")
                    val entrySize = entrySizeNode.asInt()
                    val numChunksNode = zipEntriesItemNode.get("numChunks")
                        ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'numChunks'")
                    val numChunks = numChunksNode.asInt()
                    val pathNode = zipEntriesItemNode.get("path")
                        ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'path'")
                    val path = pathNode.asText()
                    val startChunkIndexNode = zipEntriesItemNode.get("startChunkIndex")
                        ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'startChunkIndex'")
                    val startChunkIndex = startChunkIndexNode.asInt()
                    val startOffsetInChunkNode = zipEntriesItemNode.get("startOffsetInChunk")
                        ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'startOffsetInChunk'")
                    val startOffsetInChunk = startOffsetInChunkNode.asInt()
                    val uncompressedSizeNode = zipEntriesItemNode.get("uncompressedSize")
                        ?: throw IOException("JsonParser: Property missing when parsing ZipEntry: 'uncompressedSize'")
                    val uncompressedSize = uncompressedSizeNode.asLong()
                    // The constructor arguments are positional and follow the alphabetical order
                    // in which the fields were read.
                    zipEntries.add(
                        ZipEntry(
                            compressedSize,
                            compressionMethod,
                            entrySize,
                            numChunks,
                            path,
                            startChunkIndex,
                            startOffsetInChunk,
                            uncompressedSize
                        )
                    )
                }

                // Both lists keep the order of their JSON arrays.
                val zipArchiveInformation = ZipArchiveInformation(
                    dataChunkDescriptors,
                    signature,
                    zipEntries
                )
                return FetchZipArchiveInformation(zipArchiveInformation)
            }
        }
    }
}
