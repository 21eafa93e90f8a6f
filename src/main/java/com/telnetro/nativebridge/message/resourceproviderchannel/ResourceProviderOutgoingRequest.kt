/*
 * Builds the bridge request that asks for zip archive information about a data source, identified
 * by an Int id and a Long size, with optional chunking options. serialize writes the id and the
 * size, and writes an options object only when options are set. The companion parse reads the id
 * and the size as required values. When an options object is present, parse fills each of its
 * missing fields with a fixed default.
 */
package com.telnetro.nativebridge.message.resourceproviderchannel

import zip.ZipResourceProviderOptions
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Sealed base for requests sent out on the resource provider channel; each subclass supplies its
 * message type string.
 */
sealed class ResourceProviderOutgoingRequest : NativeBridgeMessage {
    constructor(type: String) : super(type)

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class FetchZipArchiveInformation : ResourceProviderOutgoingRequest {
        val dataSourceId: Int
        val dataSourceSize: Long
        /**
         * When this is null, serialize writes no "zipResourceProviderOptions" field at all.
         */
        val zipResourceProviderOptions: ZipResourceProviderOptions?

        constructor(
            dataSourceId: Int,
            dataSourceSize: Long,
            zipResourceProviderOptions: ZipResourceProviderOptions? = null
        ) : super("IResourceProviderFetchZipArchiveInformationRequest") {
            this.dataSourceId = dataSourceId
            this.dataSourceSize = dataSourceSize
            this.zipResourceProviderOptions = zipResourceProviderOptions
        }

        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("dataSourceId")
            generator.writeNumber(dataSourceId)
            generator.writeFieldName("dataSourceSize")
            generator.writeNumber(dataSourceSize)
            // Copying the property into a local lets the null check smart-cast it.
            val zipResourceProviderOptions = zipResourceProviderOptions
            if (zipResourceProviderOptions != null) {
                generator.writeFieldName("zipResourceProviderOptions")
                // The options' serialize writes fields only, so this method opens and closes their
                // object.
                generator.writeStartObject()
                zipResourceProviderOptions.serialize(generator)
                generator.writeEndObject()
            }
        }

        companion object {

            /**
             * Requires dataSourceId and dataSourceSize and reads them leniently with asInt and
             * asLong; a missing options property gives null options, not default ones.
             */
            @Throws(IOException::class)
            fun parse(
                node: ObjectNode
            ): FetchZipArchiveInformation {

                val dataSourceIdNode = node.get("dataSourceId")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchZipArchiveInformation: 'dataSourceId'")
                val dataSourceId = dataSourceIdNode.asInt()
                val dataSourceSizeNode = node.get("dataSourceSize")
                    ?: throw IOException("JsonParser: Property missing when parsing FetchZipArchiveInformation: 'dataSourceSize'")
                val dataSourceSize = dataSourceSizeNode.asLong()
                val zipResourceProviderOptions: ZipResourceProviderOptions?
                val zipResourceProviderOptionsNode = node.get("zipResourceProviderOptions")
                if (zipResourceProviderOptionsNode == null) {
                    zipResourceProviderOptions = null
                } else {
                    // An explicit JSON null arrives as a NullNode, which is not an ObjectNode, so
                    // it raises an IOException instead of giving null options.
                    if (zipResourceProviderOptionsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing ZipResourceProviderOptions. Actual: " + zipResourceProviderOptionsNode)
                    }

                    val chunkCacheSizeNode = zipResourceProviderOptionsNode.get("chunkCacheSize")
                    // Each option falls back to its own default: 16,000,000 for chunkCacheSize,
                    // 400,000 for maxChunkSize and 100,000 for preferredChunkSize. For example
                    // {"maxChunkSize":500000} yields (16000000, 500000, 100000).
                    val chunkCacheSize = if (chunkCacheSizeNode == null) (16 * 1000 * 1000) else chunkCacheSizeNode.asInt()
                    val maxChunkSizeNode = zipResourceProviderOptionsNode.get("maxChunkSize")
                    val maxChunkSize = if (maxChunkSizeNode == null) (400 * 1000) else maxChunkSizeNode.asInt()
                    val preferredChunkSizeNode = zipResourceProviderOptionsNode.get("preferredChunkSize")
                    val preferredChunkSize = if (preferredChunkSizeNode == null) (100 * 1000) else preferredChunkSizeNode.asInt()
                    zipResourceProviderOptions = ZipResourceProviderOptions(
                        chunkCacheSize,
                        maxChunkSize,
                        preferredChunkSize
                    )
                }

                // The arguments are passed in the same order as the constructor's parameters.
                return FetchZipArchiveInformation(
                    dataSourceId,
                    dataSourceSize,
                    zipResourceProviderOptions
                )
            }
        }
    }
}
