/*
 * Models the requests sent over the native bridge for reader publications: streaming a resource,
 * building TTS, EPUB and position timelines, fetching navigation data, and asking questions about
 * locators. Each request is a subclass of one sealed base and passes its own type string up to
 * NativeBridgeMessage. Each subclass has a serialize method that streams its fields into a Jackson
 * JsonGenerator after the base output, and a companion parse that rebuilds the same object from a
 * Jackson ObjectNode. serialize writes only field names and values, so the caller opens and closes
 * the surrounding JSON object; nested values get their braces written here before their own
 * serialize runs. parse throws IOException when a required key is absent, fills defaults for
 * optional ones, treats a missing key and an explicit JSON null as separate cases, and picks two
 * options types by a 'unit' discriminator.
 */
package com.telnetro.nativebridge.message.readerpublication

import app.syncmedia.SyncMediaAudioRendererOptions
import app.syncmedia.SyncMediaTtsContentBlockRendererOptions
import app.syncmedia.SyncMediaTtsTimelineContentTransformationOptions
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions
import com.telnetro.readingsystem.formatadapter.pdf.PdfContentPositionTimelineOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import locator.SimpleLocatorData
import locatordata.LocatorParser

/**
 * Because the class is sealed, the set of request kinds is closed, so a when over a
 * ReaderPublicationOutgoingRequest can be exhaustive without an else branch. The only per-kind
 * data the base receives is the type string each subclass passes to its constructor. The JSON
 * field names and the parse rules live in the subclasses.
 */
sealed class ReaderPublicationOutgoingRequest(type: String) : NativeBridgeMessage(type) {
    /**
     * Adds nothing of its own and delegates straight to NativeBridgeMessage. Every subclass calls
     * this first, so whatever the base class writes always comes before the subclass fields within
     * the same open JSON object.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    /**
     * Starts a resource stream for one publication and URL. debugInvalidSizeDelta is the only
     * field here with a constructor default. parse falls back to the same 0 when the key is
     * absent, so an object built without the argument and one parsed from JSON that omits it end
     * up equal.
     */
    class ResourceStreamStart(
        // The ID of the publication to fetch the resource stream from
        val publicationId: Int,
        // The URL of the resource to fetch
        val resourceUrl: String,
        val debugInvalidSizeDelta: Int = 0,
    ) : ReaderPublicationOutgoingRequest(
        type = "IReaderPublicationResourceStreamStartRequest"
    ) {
        /**
         * Writes the three fields in a fixed order: publicationId, resourceUrl,
         * debugInvalidSizeDelta. The last one is written even when it is 0, so the output never
         * depends on parse's default to restore it.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // publicationId
            generator.writeFieldName("publicationId")
            // writeFieldName has to be followed by exactly one value write. Jackson rejects a
            // second field name written before a value, so each name and value pair must stay
            // together when fields are reordered or added.
            generator.writeNumber(this.publicationId)

            // resourceUrl
            generator.writeFieldName("resourceUrl")
            generator.writeString(this.resourceUrl)

            // debugInvalidSizeDelta
            generator.writeFieldName("debugInvalidSizeDelta")
            generator.writeNumber(this.debugInvalidSizeDelta)
        }

        companion object {
            /**
             * Builds a ResourceStreamStart from an already parsed JSON object and does not look at
             * any type field, so the caller has to pick this parser. For example,
             * {"publicationId": 4, "resourceUrl": "text/ch1.xhtml"} gives publicationId 4, that
             * URL, and debugInvalidSizeDelta 0.
             */
            fun parse(node: ObjectNode): ResourceStreamStart {
                // Declared without a value and assigned exactly once inside run. Kotlin's run
                // contract tells the compiler the block runs in place exactly once, so it accepts
                // this single assignment to a val, and the block keeps the temporary node variable
                // out of the outer scope.
                val publicationId: Int;
                run {
                    val publicationIdNode = node.get("publicationId")
                    // ObjectNode.get returns Kotlin null only when the key is absent. A key
                    // present with JSON null comes back as a NullNode, which passes this check, so
                    // only a truly missing key raises the IOException.
                    if (publicationIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'publicationId'")
                    }
                    // asInt converts instead of validating: numeric text such as "12" gives 12,
                    // and a value it cannot convert, including JSON null, gives 0. Here only
                    // absence is rejected, not a wrong type.
                    publicationId = publicationIdNode.asInt()
                }
                val resourceUrl: String;
                run {
                    val resourceUrlNode = node.get("resourceUrl")
                    if (resourceUrlNode == null) {
                        throw IOException("JsonParser: Property missing when parsing ResourceStreamStart: 'resourceUrl'")
                    }
                    // asText also converts rather than checks, so a number 5 under resourceUrl
                    // becomes the string "5" instead of causing an error.
                    resourceUrl = resourceUrlNode.asText()
                }
                val debugInvalidSizeDelta: Int;
                run {
                    val debugInvalidSizeDeltaNode = node.get("debugInvalidSizeDelta")
                    // An absent key gives 0, the same value as the constructor default. A present
                    // key still goes through asInt, so a value that cannot be converted also ends
                    // up as 0.
                    if (debugInvalidSizeDeltaNode == null) {
                        debugInvalidSizeDelta = 0
                    } else {
                        debugInvalidSizeDelta = debugInvalidSizeDeltaNode.asInt()
                    }
                }
                return ResourceStreamStart(
                    publicationId = publicationId,
                    resourceUrl = resourceUrl,
                    debugInvalidSizeDelta = debugInvalidSizeDelta,
                )
            }
        }
    }

    /**
     * Carries only streamId. Nothing from the ResourceStreamStart that opened the stream, neither
     * the publication nor the URL, is repeated, so the id alone has to identify the stream in this
     * request.
     */
    class ResourceStreamNext(
        // The ID of the stream to fetch next chunk from
        val streamId: Int,
    ) : ReaderPublicationOutgoingRequest(
        type = "IReaderPublicationResourceStreamNextRequest"
    ) {
        /**
         * Writes the single streamId field after the base output. There is no optional field, so
         * the output has the same shape every time.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // streamId
            generator.writeFieldName("streamId")
            generator.writeNumber(this.streamId)
        }

        companion object {
            /**
             * Requires streamId. A missing key throws IOException with the property name in the
             * message, and a present but non-numeric value becomes 0 through asInt.
             */
            fun parse(node: ObjectNode): ResourceStreamNext {
                val streamId: Int;
                run {
                    val streamIdNode = node.get("streamId")
                    if (streamIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing ResourceStreamNext: 'streamId'")
                    }
                    streamId = streamIdNode.asInt()
                }
                return ResourceStreamNext(
                    streamId = streamId,
                )
            }
        }
    }

    /**
     * Requests a TTS synchronization timeline. It is the most nested message here: the renderer
     * options and the content transformation options are not handed to their own serializer. This
     * class writes and reads them field by field, so adding a property to either options type
     * means changing both serialize and parse here. annotationLayerId may be null, but its key is
     * always present in the JSON.
     */
    class CreateTtsSyncMediaTimeline(
        // The synchronization media timeline id
        val syncMediaTimelineId: Int,
        // The publication id of the Reader publication to create the media timeline for
        val publicationId: Int,
        // The index of the documents that should be included in the synchronization media timeline
        val readerDocumentIndexes: List<Int>,
        // The synthesizer id of the TTS synthesizer to use for the synchronization media timeline
        val ttsSynthesizerId: Int,
        // The annotation layer id to use for the synchronization media timeline
        val annotationLayerId: Int?,
        // The TTS renderer options
        val ttsRendererOptions: SyncMediaTtsContentBlockRendererOptions,
        // Content transformation options used when creating the SyncMedia timeline
        val contentTransformationOptions: SyncMediaTtsTimelineContentTransformationOptions,
    ) : ReaderPublicationOutgoingRequest(
        type = "IReaderPublicationCreateTtsSyncMediaTimelineRequest"
    ) {
        /**
         * Output order is syncMediaTimelineId, publicationId, readerDocumentIndexes,
         * ttsSynthesizerId, annotationLayerId, ttsRendererOptions, contentTransformationOptions.
         * The last two are nested objects written inline.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // syncMediaTimelineId
            generator.writeFieldName("syncMediaTimelineId")
            generator.writeNumber(this.syncMediaTimelineId)

            // publicationId
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)

            // readerDocumentIndexes
            generator.writeFieldName("readerDocumentIndexes")
            // The array is opened and closed around a loop that writes each index as a JSON
            // integer in list order. An empty list gives [], which parse turns back into an empty
            // list.
            generator.writeStartArray()
            this.readerDocumentIndexes.forEach { value -> generator.writeNumber(value) }
            generator.writeEndArray()

            // ttsSynthesizerId
            generator.writeFieldName("ttsSynthesizerId")
            generator.writeNumber(this.ttsSynthesizerId)

            // annotationLayerId
            if (this.annotationLayerId != null) {
                generator.writeFieldName("annotationLayerId")
                // The property is a stable val, so the null check above smart-casts it from Int?
                // to Int for writeNumber.
                generator.writeNumber(this.annotationLayerId)
            } else {
                generator.writeNullField("annotationLayerId")
            }

            // ttsRendererOptions
            generator.writeFieldName("ttsRendererOptions")
            // The run block groups the inline writing of the renderer options object. Its start,
            // its five fields and its end must stay together; removing the end call would nest
            // every following field inside this object.
            run {
                generator.writeStartObject()
                // highlightFirstWordOnSegmentActive
                generator.writeFieldName("highlightFirstWordOnSegmentActive")
                // All three booleans are always written, so parse's defaults for them only matter
                // for JSON that comes from somewhere other than this serializer.
                generator.writeBoolean(this.ttsRendererOptions.highlightFirstWordOnSegmentActive)

                // segmentHighlightAnnotationOptions
                val segmentHighlightAnnotationOptions = this.ttsRendererOptions.segmentHighlightAnnotationOptions
                if (segmentHighlightAnnotationOptions != null) {
                    generator.writeFieldName("segmentHighlightAnnotationOptions")
                    generator.writeStartObject()
                    // ReaderViewAnnotationOptions.serialize writes only fields, so the braces
                    // around it come from here. This mirrors parse, which hands the same
                    // ObjectNode to ReaderViewAnnotationOptions.parse.
                    segmentHighlightAnnotationOptions.serialize(generator)
                    generator.writeEndObject()
                } else {
                    // Written as an explicit null. parse treats an explicit null and a missing key
                    // the same way, so either form reads back as null.
                    generator.writeNullField("segmentHighlightAnnotationOptions")
                }

                // segmentHighlightEnabled
                generator.writeFieldName("segmentHighlightEnabled")
                generator.writeBoolean(this.ttsRendererOptions.segmentHighlightEnabled)

                // wordHighlightAnnotationOptions
                val wordHighlightAnnotationOptions = this.ttsRendererOptions.wordHighlightAnnotationOptions
                if (wordHighlightAnnotationOptions != null) {
                    generator.writeFieldName("wordHighlightAnnotationOptions")
                    generator.writeStartObject()
                    wordHighlightAnnotationOptions.serialize(generator)
                    generator.writeEndObject()
                } else {
                    // Same handling as the segment annotations: a null value becomes JSON null,
                    // and parse maps that back to null.
                    generator.writeNullField("wordHighlightAnnotationOptions")
                }

                // wordHighlightEnabled
                generator.writeFieldName("wordHighlightEnabled")
                generator.writeBoolean(this.ttsRendererOptions.wordHighlightEnabled)
                // Closes the renderer options object before the next top-level field name is
                // written.
                generator.writeEndObject()
            }

            // contentTransformationOptions
            generator.writeFieldName("contentTransformationOptions")
            // Inline object for the content transformation options. It has two properties, and
            // only one of them can be left out.
            run {
                generator.writeStartObject()
                val imageAltTextPrefix = this.contentTransformationOptions.imageAltTextPrefix
                // Unlike the other nullable values in this message, a null prefix is left out
                // entirely rather than written as JSON null. parse maps an absent key to null, so
                // the round trip still gives null.
                if (imageAltTextPrefix != null) {
                    generator.writeFieldName("imageAltTextPrefix")
                    generator.writeString(imageAltTextPrefix)
                }
                // normalizeQuotationMarks is always written, so parse's default of true only
                // applies to JSON that omits it.
                generator.writeFieldName("normalizeQuotationMarks")
                generator.writeBoolean(this.contentTransformationOptions.normalizeQuotationMarks)
                generator.writeEndObject()
            }
        }

        companion object {
            /**
             * All seven top-level keys are required, and a missing one throws IOException naming
             * it. Inside the two nested objects every key is optional. For example,
             * "ttsRendererOptions": {} gives highlightFirstWordOnSegmentActive false, both
             * annotation options null, segmentHighlightEnabled true and wordHighlightEnabled
             * false, and "contentTransformationOptions": {} gives a null prefix with
             * normalizeQuotationMarks true.
             */
            fun parse(node: ObjectNode): CreateTtsSyncMediaTimeline {
                val syncMediaTimelineId: Int;
                run {
                    val syncMediaTimelineIdNode = node.get("syncMediaTimelineId")
                    if (syncMediaTimelineIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'syncMediaTimelineId'")
                    }
                    syncMediaTimelineId = syncMediaTimelineIdNode.asInt()
                }
                val publicationId: Int;
                run {
                    val publicationIdNode = node.get("publicationId")
                    if (publicationIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'publicationId'")
                    }
                    publicationId = publicationIdNode.asInt()
                }
                val readerDocumentIndexes: List<Int>;
                run {
                    val readerDocumentIndexesNode = node.get("readerDocumentIndexes")
                    if (readerDocumentIndexesNode == null) {
                        throw IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'readerDocumentIndexes'")
                    }
                    // map runs over whatever the node iterates and converts each element with
                    // asInt, so [0, 2, 5] gives [0, 2, 5]. The node is not checked to be an array;
                    // a scalar iterates nothing and gives an empty list.
                    readerDocumentIndexes = readerDocumentIndexesNode.map { value -> value.asInt() }
                }
                val ttsSynthesizerId: Int;
                run {
                    val ttsSynthesizerIdNode = node.get("ttsSynthesizerId")
                    if (ttsSynthesizerIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'ttsSynthesizerId'")
                    }
                    ttsSynthesizerId = ttsSynthesizerIdNode.asInt()
                }
                val annotationLayerId: Int?;
                run {
                    val annotationLayerIdNode = node.get("annotationLayerId")
                    // The key must be present even though its value may be null, which matches
                    // serialize always writing it.
                    if (annotationLayerIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'annotationLayerId'")
                    }
                    // An explicit JSON null gives Kotlin null, and any other value goes through
                    // asInt. For example, "annotationLayerId": 3 gives 3 and "annotationLayerId":
                    // null gives null.
                    if (annotationLayerIdNode.isNull) {
                        annotationLayerId = null
                    } else {
                        annotationLayerId = annotationLayerIdNode.asInt()
                    }
                }
                val ttsRendererOptions: SyncMediaTtsContentBlockRendererOptions;
                run {
                    val ttsRendererOptionsNode = node.get("ttsRendererOptions")
                    if (ttsRendererOptionsNode == null) {
                        throw IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'ttsRendererOptions'")
                    }
                    // Only a JSON object is accepted. An explicit null, an array or a string is
                    // rejected, and the offending node's text is put in the exception message.
                    if (ttsRendererOptionsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SyncMediaTtsContentBlockRendererOptions. Actual: " + ttsRendererOptionsNode)
                    }
                    val highlightFirstWordOnSegmentActive: Boolean;
                    run {
                        val highlightFirstWordOnSegmentActiveNode = ttsRendererOptionsNode.get("highlightFirstWordOnSegmentActive")
                        if (highlightFirstWordOnSegmentActiveNode == null) {
                            // Defaults to false when absent. A present value goes through
                            // asBoolean, which converts rather than validates.
                            highlightFirstWordOnSegmentActive = false
                        } else {
                            highlightFirstWordOnSegmentActive = highlightFirstWordOnSegmentActiveNode.asBoolean()
                        }
                    }
                    val segmentHighlightAnnotationOptions: ReaderViewAnnotationOptions?;
                    run {
                        val segmentHighlightAnnotationOptionsNode = ttsRendererOptionsNode.get("segmentHighlightAnnotationOptions")
                        // An absent key and an explicit null both give null annotation options.
                        // Only a value that is present and non-null must be an object.
                        if (segmentHighlightAnnotationOptionsNode == null) {
                            segmentHighlightAnnotationOptions = null
                        } else if (segmentHighlightAnnotationOptionsNode.isNull()) {
                            segmentHighlightAnnotationOptions = null
                        } else {
                            if (segmentHighlightAnnotationOptionsNode !is ObjectNode) {
                                throw IOException("JsonParser: Expected an object when parsing ReaderViewAnnotationOptions. Actual: " + segmentHighlightAnnotationOptionsNode)
                            }
                            // After the type check the node is smart-cast to ObjectNode, which is
                            // what ReaderViewAnnotationOptions.parse takes. Any further validation
                            // of the annotation fields happens in that parser.
                            segmentHighlightAnnotationOptions = ReaderViewAnnotationOptions.parse(segmentHighlightAnnotationOptionsNode)
                        }
                    }
                    val segmentHighlightEnabled: Boolean;
                    run {
                        val segmentHighlightEnabledNode = ttsRendererOptionsNode.get("segmentHighlightEnabled")
                        if (segmentHighlightEnabledNode == null) {
                            // Defaults to true, unlike the two other flags in this object, which
                            // default to false. An empty renderer options object therefore still
                            // enables segment highlighting.
                            segmentHighlightEnabled = true
                        } else {
                            segmentHighlightEnabled = segmentHighlightEnabledNode.asBoolean()
                        }
                    }
                    val wordHighlightAnnotationOptions: ReaderViewAnnotationOptions?;
                    run {
                        val wordHighlightAnnotationOptionsNode = ttsRendererOptionsNode.get("wordHighlightAnnotationOptions")
                        if (wordHighlightAnnotationOptionsNode == null) {
                            wordHighlightAnnotationOptions = null
                        } else if (wordHighlightAnnotationOptionsNode.isNull()) {
                            // Same two null cases as the segment annotation options: a missing key
                            // or a JSON null both give null.
                            wordHighlightAnnotationOptions = null
                        } else {
                            if (wordHighlightAnnotationOptionsNode !is ObjectNode) {
                                throw IOException("JsonParser: Expected an object when parsing ReaderViewAnnotationOptions. Actual: " + wordHighlightAnnotationOptionsNode)
                            }
                            wordHighlightAnnotationOptions = ReaderViewAnnotationOptions.parse(wordHighlightAnnotationOptionsNode)
                        }
                    }
                    val wordHighlightEnabled: Boolean;
                    run {
                        val wordHighlightEnabledNode = ttsRendererOptionsNode.get("wordHighlightEnabled")
                        if (wordHighlightEnabledNode == null) {
                            // Defaults to false, so word highlighting is off unless the JSON turns
                            // it on.
                            wordHighlightEnabled = false
                        } else {
                            wordHighlightEnabled = wordHighlightEnabledNode.asBoolean()
                        }
                    }
                    // Built only after all five values are read, so the first failing nested key
                    // aborts the whole parse before any options object exists.
                    ttsRendererOptions = SyncMediaTtsContentBlockRendererOptions(
                        highlightFirstWordOnSegmentActive = highlightFirstWordOnSegmentActive,
                        segmentHighlightAnnotationOptions = segmentHighlightAnnotationOptions,
                        segmentHighlightEnabled = segmentHighlightEnabled,
                        wordHighlightAnnotationOptions = wordHighlightAnnotationOptions,
                        wordHighlightEnabled = wordHighlightEnabled
                    )
                }
                val contentTransformationOptions: SyncMediaTtsTimelineContentTransformationOptions;
                run {
                    val contentTransformationOptionsNode = node.get("contentTransformationOptions")
                    if (contentTransformationOptionsNode == null) {
                        throw IOException("JsonParser: Property missing when parsing CreateTtsSyncMediaTimeline: 'contentTransformationOptions'")
                    }
                    // As with the renderer options, the value must be a JSON object; an explicit
                    // null here throws rather than giving defaults.
                    if (contentTransformationOptionsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SyncMediaTtsTimelineContentTransformationOptions. Actual: " + contentTransformationOptionsNode)
                    }
                    val imageAltTextPrefix: String?;
                    run {
                        val imageAltTextPrefixNode = contentTransformationOptionsNode.get("imageAltTextPrefix")
                        // Only absence gives a null prefix; any value that is present is converted
                        // with asText.
                        if (imageAltTextPrefixNode != null) {
                            imageAltTextPrefix = imageAltTextPrefixNode.asText()
                        } else {
                            imageAltTextPrefix = null
                        }
                    }
                    val normalizeQuotationMarks: Boolean;
                    run {
                        val normalizeQuotationMarksNode = contentTransformationOptionsNode.get("normalizeQuotationMarks")
                        if (normalizeQuotationMarksNode == null) {
                            // Defaults to true when absent, matching the fact that serialize
                            // always writes this key.
                            normalizeQuotationMarks = true
                        } else {
                            normalizeQuotationMarks = normalizeQuotationMarksNode.asBoolean()
                        }
                    }
                    contentTransformationOptions = SyncMediaTtsTimelineContentTransformationOptions(
                        imageAltTextPrefix = imageAltTextPrefix,
                        normalizeQuotationMarks = normalizeQuotationMarks
                    )
                }
                // Returns the fully built request. By this point every required key has been
                // found, and every missing one would already have thrown.
                return CreateTtsSyncMediaTimeline(
                    syncMediaTimelineId = syncMediaTimelineId,
                    publicationId = publicationId,
                    readerDocumentIndexes = readerDocumentIndexes,
                    ttsSynthesizerId = ttsSynthesizerId,
                    annotationLayerId = annotationLayerId,
                    ttsRendererOptions = ttsRendererOptions,
                    contentTransformationOptions = contentTransformationOptions
                )
            }
        }
    }

    /**
     * Requests an EPUB synchronization timeline. The audio renderer options are nullable, but
     * their key is always present in the JSON. When present they are written and read field by
     * field here rather than through a serializer on the options type.
     */
    class CreateEpubSyncMediaTimeline(
        // The synchronization media timeline id
        val syncMediaTimelineId: Int,
        // The publication id of the Reader publication to create the media timeline for
        val publicationId: Int,
        // The index of the documents that should be included in the synchronization media timeline
        val readerDocumentIndexes: List<Int>,
        // The options to use for the audio renderer instance
        val defaultAudioRendererOptions: SyncMediaAudioRendererOptions?,
    ) : ReaderPublicationOutgoingRequest(
        type = "IReaderPublicationCreateEpubSyncMediaTimelineRequest"
    ) {
        /**
         * Writes the three plain fields in the same order and format as the TTS timeline request,
         * then the audio renderer options object or an explicit null.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // syncMediaTimelineId
            generator.writeFieldName("syncMediaTimelineId")
            generator.writeNumber(this.syncMediaTimelineId)

            // publicationId
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)

            // readerDocumentIndexes
            generator.writeFieldName("readerDocumentIndexes")
            generator.writeStartArray()
            // Each index is written as a JSON integer in list order; an empty list gives [].
            this.readerDocumentIndexes.forEach { value -> generator.writeNumber(value) }
            generator.writeEndArray()

            // defaultAudioRendererOptions
            if (this.defaultAudioRendererOptions != null) {
                generator.writeFieldName("defaultAudioRendererOptions")
                generator.writeStartObject()
                // alignedSegmentSeekThresholdMs
                generator.writeFieldName("alignedSegmentSeekThresholdMs")
                // The stable val is smart-cast to non-null inside this branch, so its properties
                // can be read without further checks.
                generator.writeNumber(this.defaultAudioRendererOptions.alignedSegmentSeekThresholdMs)

                // audioElementPoolSize
                generator.writeFieldName("audioElementPoolSize")
                generator.writeNumber(this.defaultAudioRendererOptions.audioElementPoolSize)

                // enableBlobUrls
                this.defaultAudioRendererOptions.enableBlobUrls.let { value ->
                    if (value != null) {
                        generator.writeFieldName("enableBlobUrls")
                        generator.writeBoolean(value)
                    } else {
                        generator.writeNullField("enableBlobUrls")

                    }

                }

                // enableMediaStreaming
                generator.writeFieldName("enableMediaStreaming")
                // enableMediaStreaming is always written, unlike enableBlobUrls, which may be
                // null.
                generator.writeBoolean(this.defaultAudioRendererOptions.enableMediaStreaming)
                // Closes the audio renderer options object before serialize returns; the caller
                // closes the enclosing request object.
                generator.writeEndObject()
            } else {
                generator.writeNullField("defaultAudioRendererOptions")
            }
        }

        companion object {
            /**
             * The three plain keys and the defaultAudioRendererOptions key are required. Inside
             * the options object every key is optional. For example,
             * "defaultAudioRendererOptions": {"alignedSegmentSeekThresholdMs": 250} gives 250, a
             * pool size of 10, enableBlobUrls null and enableMediaStreaming false.
             */
            fun parse(node: ObjectNode): CreateEpubSyncMediaTimeline {
                val syncMediaTimelineId: Int;
                run {
                    val syncMediaTimelineIdNode = node.get("syncMediaTimelineId")
                    if (syncMediaTimelineIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing CreateEpubSyncMediaTimeline: 'syncMediaTimelineId'")
                    }
                    syncMediaTimelineId = syncMediaTimelineIdNode.asInt()
                }
                val publicationId: Int;
                run {
                    val publicationIdNode = node.get("publicationId")
                    if (publicationIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing CreateEpubSyncMediaTimeline: 'publicationId'")
                    }
                    publicationId = publicationIdNode.asInt()
                }
                val readerDocumentIndexes: List<Int>;
                run {
                    val readerDocumentIndexesNode = node.get("readerDocumentIndexes")
                    if (readerDocumentIndexesNode == null) {
                        throw IOException("JsonParser: Property missing when parsing CreateEpubSyncMediaTimeline: 'readerDocumentIndexes'")
                    }
                    readerDocumentIndexes = readerDocumentIndexesNode.map { value -> value.asInt() }
                }
                val defaultAudioRendererOptions: SyncMediaAudioRendererOptions?;
                run {
                    val defaultAudioRendererOptionsNode = node.get("defaultAudioRendererOptions")
                    // A missing key throws. An explicit JSON null gives null options and skips all
                    // defaults, so null and {} lead to different results.
                    if (defaultAudioRendererOptionsNode == null) {
                        throw IOException("JsonParser: Property missing when parsing CreateEpubSyncMediaTimeline: 'defaultAudioRendererOptions'")
                    }
                    if (defaultAudioRendererOptionsNode.isNull) {
                        defaultAudioRendererOptions = null
                    } else {
                        // Any other non-object value, such as a number or an array, is rejected,
                        // and the node's text is included in the message.
                        if (defaultAudioRendererOptionsNode !is ObjectNode) {
                            throw IOException("JsonParser: Expected an object when parsing SyncMediaAudioRendererOptions. Actual: " + defaultAudioRendererOptionsNode)
                        }
                        val alignedSegmentSeekThresholdMs: Int;
                        run {
                            val alignedSegmentSeekThresholdMsNode = defaultAudioRendererOptionsNode.get("alignedSegmentSeekThresholdMs")
                            if (alignedSegmentSeekThresholdMsNode == null) {
                                // Defaults to 500 when the key is absent; a present value goes
                                // through asInt.
                                alignedSegmentSeekThresholdMs = 500
                            } else {
                                alignedSegmentSeekThresholdMs = alignedSegmentSeekThresholdMsNode.asInt()
                            }
                        }
                        val audioElementPoolSize: Int;
                        run {
                            val audioElementPoolSizeNode = defaultAudioRendererOptionsNode.get("audioElementPoolSize")
                            if (audioElementPoolSizeNode == null) {
                                // Defaults to 10 when the key is absent.
                                audioElementPoolSize = 10
                            } else {
                                audioElementPoolSize = audioElementPoolSizeNode.asInt()
                            }
                        }
                        val enableBlobUrls: Boolean?;
                        run {
                            val enableBlobUrlsNode = defaultAudioRendererOptionsNode.get("enableBlobUrls")
                            // This flag keeps three states. A missing key and an explicit null
                            // both give null, and only a present non-null value becomes true or
                            // false through asBoolean.
                            if (enableBlobUrlsNode == null) {
                                enableBlobUrls = null
                            } else if (enableBlobUrlsNode.isNull) {
                                enableBlobUrls = null
                            } else {
                                enableBlobUrls = enableBlobUrlsNode.asBoolean()
                            }
                        }
                        val enableMediaStreaming: Boolean;
                        run {
                            val enableMediaStreamingNode = defaultAudioRendererOptionsNode.get("enableMediaStreaming")
                            if (enableMediaStreamingNode == null) {
                                // Defaults to false when absent.
                                enableMediaStreaming = false
                            } else {
                                enableMediaStreaming = enableMediaStreamingNode.asBoolean()
                            }
                        }
                        // Built with named arguments from the four values read above, so none of
                        // the defaults depend on the parameter order of
                        // SyncMediaAudioRendererOptions.
                        defaultAudioRendererOptions = SyncMediaAudioRendererOptions(
                            alignedSegmentSeekThresholdMs = alignedSegmentSeekThresholdMs,
                            audioElementPoolSize = audioElementPoolSize,
                            enableBlobUrls = enableBlobUrls,
                            enableMediaStreaming = enableMediaStreaming
                        )
                    }
                }
                return CreateEpubSyncMediaTimeline(
                    syncMediaTimelineId = syncMediaTimelineId,
                    publicationId = publicationId,
                    readerDocumentIndexes = readerDocumentIndexes,
                    defaultAudioRendererOptions = defaultAudioRendererOptions
                )
            }
        }
    }

    /**
     * Requests a PDF content position timeline. options is optional and polymorphic. A null value
     * is left out of the JSON entirely, and the constructor default of null matches parse treating
     * an absent key as null.
     */
    class CreatePdfContentPositionTimeline(
        // The location timeline id
        val timelineId: Int,
        // The publication id to use to create the location timeline
        val publicationId: Int,
        // The index of the documents that should be included in the location timeline
        val readerDocumentIndexes: List<Int>,
        // The options to use for the location timeline
        val options: PdfContentPositionTimelineOptions? = null,
    ) : ReaderPublicationOutgoingRequest(
        type = "IReaderPublicationCreatePdfContentPositionTimelineRequest"
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // timelineId
            generator.writeFieldName("timelineId")
            // The three leading fields use the names timelineId, publicationId and
            // readerDocumentIndexes. This request uses timelineId, not syncMediaTimelineId.
            generator.writeNumber(this.timelineId)

            // publicationId
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)

            // readerDocumentIndexes
            generator.writeFieldName("readerDocumentIndexes")
            generator.writeStartArray()
            // Indexes are written in list order; an empty list gives [].
            this.readerDocumentIndexes.forEach { value -> generator.writeNumber(value) }
            generator.writeEndArray()

            // options
            this.options.let { value ->
                if (value != null) {
                    // Written only when options is non-null, with no else branch, so null options
                    // produce no key at all rather than a JSON null.
                    generator.writeFieldName("options")
                    generator.writeStartObject()
                    // The subtype writes its own fields inside the braces opened here. For parse
                    // to read it back, that object must contain a "unit" field holding one of the
                    // accepted discriminator values.
                    value.serialize(generator)
                    generator.writeEndObject()
                }
            }
        }

        companion object {
            /**
             * timelineId, publicationId and readerDocumentIndexes are required. options may be
             * missing, and when present it is routed to a subtype parser by its unit.
             */
            fun parse(node: ObjectNode): CreatePdfContentPositionTimeline {
                val timelineId: Int;
                run {
                    val timelineIdNode = node.get("timelineId")
                    if (timelineIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing CreatePdfContentPositionTimeline: 'timelineId'")
                    }
                    timelineId = timelineIdNode.asInt()
                }
                val publicationId: Int;
                run {
                    val publicationIdNode = node.get("publicationId")
                    if (publicationIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing CreatePdfContentPositionTimeline: 'publicationId'")
                    }
                    publicationId = publicationIdNode.asInt()
                }
                val readerDocumentIndexes: List<Int>;
                run {
                    val readerDocumentIndexesNode = node.get("readerDocumentIndexes")
                    if (readerDocumentIndexesNode == null) {
                        throw IOException("JsonParser: Property missing when parsing CreatePdfContentPositionTimeline: 'readerDocumentIndexes'")
                    }
                    readerDocumentIndexes = readerDocumentIndexesNode.map { value -> value.asInt() }
                }
                val options: PdfContentPositionTimelineOptions?;
                run {
                    val optionsNode = node.get("options")
                    // 'options' is allowed to be missing
                    if (optionsNode == null) {
                        // Only a missing key gives null options.
                        options = null
                    } else {
                        // An explicit JSON null is a NullNode, not an ObjectNode, so "options":
                        // null is rejected here instead of giving null.
                        if (optionsNode !is ObjectNode) {
                            throw IOException("JsonParser: Expected an object when parsing PdfContentPositionTimelineOptions. Actual: " + optionsNode)
                        }
                        // The discriminator is read as text from the options object itself, next
                        // to the subtype's other fields.
                        val optionsDiscriminator = optionsNode.get("unit").asText()
                        // The match is exact and case-sensitive. "DOCUMENTS" goes to
                        // Documents.parse and "PAGES" goes to Pages.parse, each receiving the
                        // whole options node, unit included. "WORDS", which the EPUB variant
                        // accepts, throws here with the value quoted in the message.
                        when (optionsDiscriminator) {
                            "DOCUMENTS" -> options = PdfContentPositionTimelineOptions.Documents.parse(optionsNode)
                            "PAGES" -> options = PdfContentPositionTimelineOptions.Pages.parse(optionsNode)
                            else -> throw IOException("JsonParser: Unknown subtype value when parsing PdfContentPositionTimelineOptions: '" + optionsDiscriminator + "'")
                        }
                    }
                }
                return CreatePdfContentPositionTimeline(
                    timelineId = timelineId,
                    publicationId = publicationId,
                    readerDocumentIndexes = readerDocumentIndexes,
                    options = options
                )
            }
        }
    }

    /**
     * Requests an EPUB content position timeline. It has the same fields, null handling and unit
     * dispatch as the PDF variant, but its options type accepts four units instead of two.
     */
    class CreateEpubContentPositionTimeline(
        // The location timeline id
        val timelineId: Int,
        // The publication id to use to create the location timeline
        val publicationId: Int,
        // The index of the documents that should be included in the location timeline
        val readerDocumentIndexes: List<Int>,
        // The options to use for the location timeline
        val options: EpubContentPositionTimelineOptions? = null,
    ) : ReaderPublicationOutgoingRequest(
        type = "IReaderPublicationCreateEpubContentPositionTimelineRequest"
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // timelineId
            generator.writeFieldName("timelineId")
            // Output order matches the PDF variant, so both timeline requests have the same JSON
            // layout apart from the type string and the options subtype.
            generator.writeNumber(this.timelineId)

            // publicationId
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)

            // readerDocumentIndexes
            generator.writeFieldName("readerDocumentIndexes")
            generator.writeStartArray()
            this.readerDocumentIndexes.forEach { value -> generator.writeNumber(value) }
            generator.writeEndArray()

            // options
            this.options.let { value ->
                if (value != null) {
                    // As in the PDF variant, the key is written only for non-null options, and the
                    // subtype's serialize must emit a unit that parse recognizes.
                    generator.writeFieldName("options")
                    generator.writeStartObject()
                    value.serialize(generator)
                    generator.writeEndObject()
                }
            }
        }

        companion object {
            /**
             * Requires timelineId, publicationId and readerDocumentIndexes. options may be absent
             * but not an explicit null, which fails the object check below.
             */
            fun parse(node: ObjectNode): CreateEpubContentPositionTimeline {
                val timelineId: Int;
                run {
                    val timelineIdNode = node.get("timelineId")
                    if (timelineIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing CreateEpubContentPositionTimeline: 'timelineId'")
                    }
                    timelineId = timelineIdNode.asInt()
                }
                val publicationId: Int;
                run {
                    val publicationIdNode = node.get("publicationId")
                    if (publicationIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing CreateEpubContentPositionTimeline: 'publicationId'")
                    }
                    publicationId = publicationIdNode.asInt()
                }
                val readerDocumentIndexes: List<Int>;
                run {
                    val readerDocumentIndexesNode = node.get("readerDocumentIndexes")
                    if (readerDocumentIndexesNode == null) {
                        throw IOException("JsonParser: Property missing when parsing CreateEpubContentPositionTimeline: 'readerDocumentIndexes'")
                    }
                    readerDocumentIndexes = readerDocumentIndexesNode.map { value -> value.asInt() }
                }
                val options: EpubContentPositionTimelineOptions?;
                run {
                    val optionsNode = node.get("options")
                    // 'options' is allowed to be missing
                    if (optionsNode == null) {
                        options = null
                    } else {
                        if (optionsNode !is ObjectNode) {
                            throw IOException("JsonParser: Expected an object when parsing EpubContentPositionTimelineOptions. Actual: " + optionsNode)
                        }
                        // The unit is read from the options object, and the whole object, unit
                        // included, is then passed to the chosen subtype parser.
                        val optionsDiscriminator = optionsNode.get("unit").asText()
                        // Accepts "CHARACTERS", "WORDS", "PAGES" and "DOCUMENTS", each mapped to
                        // the subtype of the same name. For example, "unit": "WORDS" goes to
                        // Words.parse, while "words" or any other spelling throws IOException
                        // quoting the value.
                        when (optionsDiscriminator) {
                            "CHARACTERS" -> options = EpubContentPositionTimelineOptions.Characters.parse(optionsNode)
                            "WORDS" -> options = EpubContentPositionTimelineOptions.Words.parse(optionsNode)
                            "PAGES" -> options = EpubContentPositionTimelineOptions.Pages.parse(optionsNode)
                            "DOCUMENTS" -> options = EpubContentPositionTimelineOptions.Documents.parse(optionsNode)
                            else -> throw IOException("JsonParser: Unknown subtype value when parsing EpubContentPositionTimelineOptions: '" + optionsDiscriminator + "'")
                        }
                    }
                }
                return CreateEpubContentPositionTimeline(
                    timelineId = timelineId,
                    publicationId = publicationId,
                    readerDocumentIndexes = readerDocumentIndexes,
                    options = options
                )
            }
        }
    }

    /**
     * Asks for the navigation item references that apply to one locator in a publication. The
     * locator and the options are both required objects, and each is written by its own serialize
     * method and read by its own parser.
     */
    class FetchNavigationItemReferences(
        // The ID of the publication to use to fetch the navigation item references
        val publicationId: Int,
        // A reader document locator that will be used to look up which navigation links are active
        val locator: SimpleLocatorData,
        // Provides configuration options for the fetchNavigationItemReferences() call
        val options: FetchNavigationItemReferencesOptions,
    ) : ReaderPublicationOutgoingRequest(
        type = "IReaderPublicationFetchNavigationItemReferencesRequest"
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // publicationId
            generator.writeFieldName("publicationId")
            // publicationId comes first, followed by the locator object and then the options
            // object.
            generator.writeNumber(this.publicationId)

            // locator
            generator.writeFieldName("locator")
            // The braces are written here because SimpleLocatorData.serialize writes only fields.
            // The same wrapping is used for every locator in this file.
            generator.writeStartObject()
            locator.serialize(generator)
            generator.writeEndObject()

            // options
            generator.writeFieldName("options")
            generator.writeStartObject()
            // FetchNavigationItemReferencesOptions.serialize is likewise wrapped in braces opened
            // and closed here.
            options.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            /**
             * All three keys are required. Both nested values must be JSON objects, and an
             * explicit null for either one throws with the node's text in the message.
             */
            fun parse(node: ObjectNode): FetchNavigationItemReferences {
                val publicationId: Int;
                run {
                    val publicationIdNode = node.get("publicationId")
                    if (publicationIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing FetchNavigationItemReferences: 'publicationId'")
                    }
                    publicationId = publicationIdNode.asInt()
                }
                val locator: SimpleLocatorData;
                run {
                    val locatorNode = node.get("locator")
                    if (locatorNode == null) {
                        throw IOException("JsonParser: Property missing when parsing FetchNavigationItemReferences: 'locator'")
                    }
                    if (locatorNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorNode)
                    }
                    // Locators are read through LocatorParser.parse rather than a parse method on
                    // SimpleLocatorData. Whatever SimpleLocatorData.serialize writes must
                    // therefore be readable by LocatorParser for a round trip to work.
                    locator = LocatorParser.parse(locatorNode)
                }
                val options: FetchNavigationItemReferencesOptions;
                run {
                    val optionsNode = node.get("options")
                    if (optionsNode == null) {
                        throw IOException("JsonParser: Property missing when parsing FetchNavigationItemReferences: 'options'")
                    }
                    if (optionsNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing FetchNavigationItemReferencesOptions. Actual: " + optionsNode)
                    }
                    // Any validation of the options' own fields happens inside
                    // FetchNavigationItemReferencesOptions.parse.
                    options = FetchNavigationItemReferencesOptions.parse(optionsNode)
                }
                return FetchNavigationItemReferences(
                    publicationId = publicationId,
                    locator = locator,
                    options = options
                )
            }
        }
    }

    /**
     * Requests the navigation structure of a publication. The message carries only publicationId
     * and has no optional parts.
     */
    class Navigation(
        // The ID of the publication to use to fetch the navigation structure
        val publicationId: Int,
    ) : ReaderPublicationOutgoingRequest(
        type = "IReaderPublicationNavigationRequest"
    ) {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // publicationId
            generator.writeFieldName("publicationId")
            // The only field written after the base output.
            generator.writeNumber(this.publicationId)
        }

        companion object {
            /**
             * A missing publicationId throws IOException; a non-numeric one becomes 0 through
             * asInt.
             */
            fun parse(node: ObjectNode): Navigation {
                val publicationId: Int;
                run {
                    val publicationIdNode = node.get("publicationId")
                    if (publicationIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing Navigation: 'publicationId'")
                    }
                    publicationId = publicationIdNode.asInt()
                }
                return Navigation(
                    publicationId = publicationId,
                )
            }
        }
    }

    /**
     * Asks for text following a locator. textLength is a required integer, and nothing here checks
     * its range, so 0 or a negative value is passed through unchanged.
     */
    class LocationTextContentAfter(
        // The ID of the publication to use to fetch the locator texts for
        val publicationId: Int,
        // The locator to receive the text after it for
        val locator: SimpleLocatorData,
        // The length of the text
        val textLength: Int,
    ) : ReaderPublicationOutgoingRequest(
        type = "IReaderPublicationLocationTextContentAfterRequest"
    ) {
        /**
         * Output order is publicationId, the locator object, then textLength.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // publicationId
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)

            // locator
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.serialize(generator)
            generator.writeEndObject()

            // textLength
            generator.writeFieldName("textLength")
            generator.writeNumber(this.textLength)
        }

        companion object {
            /**
             * All three keys are required, and the locator must be a JSON object, which is then
             * handed to LocatorParser.
             */
            fun parse(node: ObjectNode): LocationTextContentAfter {
                val publicationId: Int;
                run {
                    val publicationIdNode = node.get("publicationId")
                    if (publicationIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationTextContentAfter: 'publicationId'")
                    }
                    publicationId = publicationIdNode.asInt()
                }
                val locator: SimpleLocatorData;
                run {
                    val locatorNode = node.get("locator")
                    if (locatorNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationTextContentAfter: 'locator'")
                    }
                    if (locatorNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorNode)
                    }
                    locator = LocatorParser.parse(locatorNode)
                }
                val textLength: Int;
                run {
                    val textLengthNode = node.get("textLength")
                    if (textLengthNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationTextContentAfter: 'textLength'")
                    }
                    // asInt gives 0 for a value it cannot convert, so "textLength": "abc" is read
                    // as 0 rather than rejected.
                    textLength = textLengthNode.asInt()
                }
                return LocationTextContentAfter(
                    publicationId = publicationId,
                    locator = locator,
                    textLength = textLength
                )
            }
        }
    }

    /**
     * Has the same fields and JSON layout as LocationTextContentAfter. Only the type string tells
     * the two apart, so it alone decides whether the text before or after the locator is
     * requested.
     */
    class LocationTextContentBefore(
        // The ID of the publication to use to fetch the locator texts for
        val publicationId: Int,
        // The locator to receive the text before it for
        val locator: SimpleLocatorData,
        // The length of the text
        val textLength: Int,
    ) : ReaderPublicationOutgoingRequest(
        type = "IReaderPublicationLocationTextContentBeforeRequest"
    ) {
        /**
         * Writes the same three fields in the same order as the After variant.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // publicationId
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)

            // locator
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.serialize(generator)
            generator.writeEndObject()

            // textLength
            generator.writeFieldName("textLength")
            generator.writeNumber(this.textLength)
        }

        companion object {
            /**
             * Parses exactly like the After variant. Mixing up the two parsers would still
             * succeed, because neither one reads the type field.
             */
            fun parse(node: ObjectNode): LocationTextContentBefore {
                val publicationId: Int;
                run {
                    val publicationIdNode = node.get("publicationId")
                    if (publicationIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationTextContentBefore: 'publicationId'")
                    }
                    publicationId = publicationIdNode.asInt()
                }
                val locator: SimpleLocatorData;
                run {
                    val locatorNode = node.get("locator")
                    if (locatorNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationTextContentBefore: 'locator'")
                    }
                    if (locatorNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorNode)
                    }
                    locator = LocatorParser.parse(locatorNode)
                }
                val textLength: Int;
                run {
                    val textLengthNode = node.get("textLength")
                    if (textLengthNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationTextContentBefore: 'textLength'")
                    }
                    textLength = textLengthNode.asInt()
                }
                return LocationTextContentBefore(
                    publicationId = publicationId,
                    locator = locator,
                    textLength = textLength
                )
            }
        }
    }

    /**
     * Has the same two-field layout as LocationCollapseToStart: publicationId and one locator.
     * Only the type string distinguishes the direction of the collapse.
     */
    class LocationCollapseToEnd(
        // The ID of the publication to use to collapse the locator to the end
        val publicationId: Int,
        // The locator to collapse to the end
        val locator: SimpleLocatorData,
    ) : ReaderPublicationOutgoingRequest(
        type = "IReaderPublicationLocationCollapseToEndRequest"
    ) {
        /**
         * Writes publicationId and then the wrapped locator object.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // publicationId
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)

            // locator
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            /**
             * Both keys are required, and the locator must be a JSON object.
             */
            fun parse(node: ObjectNode): LocationCollapseToEnd {
                val publicationId: Int;
                run {
                    val publicationIdNode = node.get("publicationId")
                    if (publicationIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationCollapseToEnd: 'publicationId'")
                    }
                    publicationId = publicationIdNode.asInt()
                }
                val locator: SimpleLocatorData;
                run {
                    val locatorNode = node.get("locator")
                    if (locatorNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationCollapseToEnd: 'locator'")
                    }
                    if (locatorNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorNode)
                    }
                    locator = LocatorParser.parse(locatorNode)
                }
                return LocationCollapseToEnd(
                    publicationId = publicationId,
                    locator = locator
                )
            }
        }
    }

    /**
     * The start counterpart of LocationCollapseToEnd, with an identical JSON body.
     */
    class LocationCollapseToStart(
        // The ID of the publication to use to collapse the locator to the start
        val publicationId: Int,
        // The locator to collapse to the start
        val locator: SimpleLocatorData,
    ) : ReaderPublicationOutgoingRequest(
        type = "IReaderPublicationLocationCollapseToStartRequest"
    ) {
        /**
         * Writes the same fields as the end variant, in the same order.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // publicationId
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)

            // locator
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            /**
             * Both keys are required; a missing locator, or one that is not an object, throws
             * IOException.
             */
            fun parse(node: ObjectNode): LocationCollapseToStart {
                val publicationId: Int;
                run {
                    val publicationIdNode = node.get("publicationId")
                    if (publicationIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationCollapseToStart: 'publicationId'")
                    }
                    publicationId = publicationIdNode.asInt()
                }
                val locator: SimpleLocatorData;
                run {
                    val locatorNode = node.get("locator")
                    if (locatorNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationCollapseToStart: 'locator'")
                    }
                    if (locatorNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorNode)
                    }
                    locator = LocatorParser.parse(locatorNode)
                }
                return LocationCollapseToStart(
                    publicationId = publicationId,
                    locator = locator
                )
            }
        }
    }

    /**
     * One of six requests that share the same body: publicationId, locator and otherLocator. The
     * others are LocationContains, LocationIntersects, LocationCreateRange, LocationIsAfter and
     * LocationIsBefore. The type string alone selects the operation.
     */
    class LocationEquals(
        // The ID of the publication to use to check if the locators are equal.
        val publicationId: Int,
        // The locator to check the equality for
        val locator: SimpleLocatorData,
        // A second locator to check the equality for
        val otherLocator: SimpleLocatorData,
    ) : ReaderPublicationOutgoingRequest(
        type = "IReaderPublicationLocationEqualsRequest"
    ) {
        /**
         * The two locators are written under fixed names, so swapping the constructor arguments
         * swaps which one is sent as "locator" and which as "otherLocator".
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // publicationId
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)

            // locator
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.serialize(generator)
            generator.writeEndObject()

            // otherLocator
            generator.writeFieldName("otherLocator")
            generator.writeStartObject()
            otherLocator.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            /**
             * Both locators are required and are parsed independently through LocatorParser. A
             * fault in otherLocator is reported only after locator has parsed successfully.
             */
            fun parse(node: ObjectNode): LocationEquals {
                val publicationId: Int;
                run {
                    val publicationIdNode = node.get("publicationId")
                    if (publicationIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationEquals: 'publicationId'")
                    }
                    publicationId = publicationIdNode.asInt()
                }
                val locator: SimpleLocatorData;
                run {
                    val locatorNode = node.get("locator")
                    if (locatorNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationEquals: 'locator'")
                    }
                    if (locatorNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorNode)
                    }
                    locator = LocatorParser.parse(locatorNode)
                }
                val otherLocator: SimpleLocatorData;
                run {
                    val otherLocatorNode = node.get("otherLocator")
                    if (otherLocatorNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationEquals: 'otherLocator'")
                    }
                    if (otherLocatorNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + otherLocatorNode)
                    }
                    otherLocator = LocatorParser.parse(otherLocatorNode)
                }
                return LocationEquals(
                    publicationId = publicationId,
                    locator = locator,
                    otherLocator = otherLocator
                )
            }
        }
    }

    /**
     * Has the same three-field body as LocationEquals. Here the roles are not symmetric: per the
     * field comments, locator gives the range and otherLocator the position tested against it.
     */
    class LocationContains(
        // The ID of the publication to use when checking if the range contains the provided locator position.
        val publicationId: Int,
        // The start locator of the range to check
        val locator: SimpleLocatorData,
        // The other locator to check containment for
        val otherLocator: SimpleLocatorData,
    ) : ReaderPublicationOutgoingRequest(
        type = "IReaderPublicationLocationContainsRequest"
    ) {
        /**
         * Writes locator before otherLocator under their fixed names; the receiving side tells the
         * roles apart by name.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // publicationId
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)

            // locator
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.serialize(generator)
            generator.writeEndObject()

            // otherLocator
            generator.writeFieldName("otherLocator")
            generator.writeStartObject()
            otherLocator.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            /**
             * Requires publicationId and both locators, and each locator must be a JSON object.
             */
            fun parse(node: ObjectNode): LocationContains {
                val publicationId: Int;
                run {
                    val publicationIdNode = node.get("publicationId")
                    if (publicationIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationContains: 'publicationId'")
                    }
                    publicationId = publicationIdNode.asInt()
                }
                val locator: SimpleLocatorData;
                run {
                    val locatorNode = node.get("locator")
                    if (locatorNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationContains: 'locator'")
                    }
                    if (locatorNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorNode)
                    }
                    locator = LocatorParser.parse(locatorNode)
                }
                val otherLocator: SimpleLocatorData;
                run {
                    val otherLocatorNode = node.get("otherLocator")
                    if (otherLocatorNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationContains: 'otherLocator'")
                    }
                    if (otherLocatorNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + otherLocatorNode)
                    }
                    otherLocator = LocatorParser.parse(otherLocatorNode)
                }
                return LocationContains(
                    publicationId = publicationId,
                    locator = locator,
                    otherLocator = otherLocator
                )
            }
        }
    }

    /**
     * Has the same body as the other two-locator requests; the type string marks it as a range
     * intersection check.
     */
    class LocationIntersects(
        // The ID of the publication to use when checking if the ranges intersect.
        val publicationId: Int,
        // The locator specifying the start of the range,
        val locator: SimpleLocatorData,
        // the locator specifying the other range.
        val otherLocator: SimpleLocatorData,
    ) : ReaderPublicationOutgoingRequest(
        type = "IReaderPublicationLocationIntersectsRequest"
    ) {
        /**
         * Writes publicationId, then the two wrapped locator objects in fixed order.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // publicationId
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)

            // locator
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.serialize(generator)
            generator.writeEndObject()

            // otherLocator
            generator.writeFieldName("otherLocator")
            generator.writeStartObject()
            otherLocator.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            /**
             * Both locators are required; an explicit null for either one fails the object check
             * and throws.
             */
            fun parse(node: ObjectNode): LocationIntersects {
                val publicationId: Int;
                run {
                    val publicationIdNode = node.get("publicationId")
                    if (publicationIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationIntersects: 'publicationId'")
                    }
                    publicationId = publicationIdNode.asInt()
                }
                val locator: SimpleLocatorData;
                run {
                    val locatorNode = node.get("locator")
                    if (locatorNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationIntersects: 'locator'")
                    }
                    if (locatorNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorNode)
                    }
                    locator = LocatorParser.parse(locatorNode)
                }
                val otherLocator: SimpleLocatorData;
                run {
                    val otherLocatorNode = node.get("otherLocator")
                    if (otherLocatorNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationIntersects: 'otherLocator'")
                    }
                    if (otherLocatorNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + otherLocatorNode)
                    }
                    otherLocator = LocatorParser.parse(otherLocatorNode)
                }
                return LocationIntersects(
                    publicationId = publicationId,
                    locator = locator,
                    otherLocator = otherLocator
                )
            }
        }
    }

    /**
     * Has the same body as the other two-locator requests. Here locator is the start of the range
     * and otherLocator the end, so their order carries meaning.
     */
    class LocationCreateRange(
        // The ID of the publication to use to get the range.
        val publicationId: Int,
        // The start locator of the range
        val locator: SimpleLocatorData,
        // The end locator of the range
        val otherLocator: SimpleLocatorData,
    ) : ReaderPublicationOutgoingRequest(
        type = "IReaderPublicationLocationCreateRangeRequest"
    ) {
        /**
         * The start locator is written under "locator" and the end locator under "otherLocator".
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // publicationId
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)

            // locator
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.serialize(generator)
            generator.writeEndObject()

            // otherLocator
            generator.writeFieldName("otherLocator")
            generator.writeStartObject()
            otherLocator.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            /**
             * Requires all three keys. Missing keys are checked in field order, so the first
             * absent one is the one named in the exception.
             */
            fun parse(node: ObjectNode): LocationCreateRange {
                val publicationId: Int;
                run {
                    val publicationIdNode = node.get("publicationId")
                    if (publicationIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationCreateRange: 'publicationId'")
                    }
                    publicationId = publicationIdNode.asInt()
                }
                val locator: SimpleLocatorData;
                run {
                    val locatorNode = node.get("locator")
                    if (locatorNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationCreateRange: 'locator'")
                    }
                    if (locatorNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorNode)
                    }
                    locator = LocatorParser.parse(locatorNode)
                }
                val otherLocator: SimpleLocatorData;
                run {
                    val otherLocatorNode = node.get("otherLocator")
                    if (otherLocatorNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationCreateRange: 'otherLocator'")
                    }
                    if (otherLocatorNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + otherLocatorNode)
                    }
                    otherLocator = LocatorParser.parse(otherLocatorNode)
                }
                return LocationCreateRange(
                    publicationId = publicationId,
                    locator = locator,
                    otherLocator = otherLocator
                )
            }
        }
    }

    /**
     * Has the same body as LocationIsBefore. Swapping locator and otherLocator turns an is-after
     * question into an is-before question.
     */
    class LocationIsAfter(
        // The ID of the publication to use when checking if the locator is after another locator.
        val publicationId: Int,
        // The locator to check if it is after the provided other locator
        val locator: SimpleLocatorData,
        // The other locator to check if the first locator is after
        val otherLocator: SimpleLocatorData,
    ) : ReaderPublicationOutgoingRequest(
        type = "IReaderPublicationLocationIsAfterRequest"
    ) {
        /**
         * Writes the locator being tested under "locator" and the reference locator under
         * "otherLocator".
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // publicationId
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)

            // locator
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.serialize(generator)
            generator.writeEndObject()

            // otherLocator
            generator.writeFieldName("otherLocator")
            generator.writeStartObject()
            otherLocator.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            /**
             * Requires publicationId and both locators as JSON objects.
             */
            fun parse(node: ObjectNode): LocationIsAfter {
                val publicationId: Int;
                run {
                    val publicationIdNode = node.get("publicationId")
                    if (publicationIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationIsAfter: 'publicationId'")
                    }
                    publicationId = publicationIdNode.asInt()
                }
                val locator: SimpleLocatorData;
                run {
                    val locatorNode = node.get("locator")
                    if (locatorNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationIsAfter: 'locator'")
                    }
                    if (locatorNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorNode)
                    }
                    locator = LocatorParser.parse(locatorNode)
                }
                val otherLocator: SimpleLocatorData;
                run {
                    val otherLocatorNode = node.get("otherLocator")
                    if (otherLocatorNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationIsAfter: 'otherLocator'")
                    }
                    if (otherLocatorNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + otherLocatorNode)
                    }
                    otherLocator = LocatorParser.parse(otherLocatorNode)
                }
                return LocationIsAfter(
                    publicationId = publicationId,
                    locator = locator,
                    otherLocator = otherLocator
                )
            }
        }
    }

    /**
     * The mirror of LocationIsAfter, with an identical JSON body; only the type string differs.
     */
    class LocationIsBefore(
        // The ID of the publication to use when checking if the locator is before another locator.
        val publicationId: Int,
        // The locator to check if it is before the provided other locator
        val locator: SimpleLocatorData,
        // The other locator to check if the first locator is before
        val otherLocator: SimpleLocatorData,
    ) : ReaderPublicationOutgoingRequest(
        type = "IReaderPublicationLocationIsBeforeRequest"
    ) {
        /**
         * Writes the same fields as LocationIsAfter, in the same order.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // publicationId
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)

            // locator
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.serialize(generator)
            generator.writeEndObject()

            // otherLocator
            generator.writeFieldName("otherLocator")
            generator.writeStartObject()
            otherLocator.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            /**
             * Parses exactly like LocationIsAfter; neither parser reads the type field to tell the
             * two apart.
             */
            fun parse(node: ObjectNode): LocationIsBefore {
                val publicationId: Int;
                run {
                    val publicationIdNode = node.get("publicationId")
                    if (publicationIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationIsBefore: 'publicationId'")
                    }
                    publicationId = publicationIdNode.asInt()
                }
                val locator: SimpleLocatorData;
                run {
                    val locatorNode = node.get("locator")
                    if (locatorNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationIsBefore: 'locator'")
                    }
                    if (locatorNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorNode)
                    }
                    locator = LocatorParser.parse(locatorNode)
                }
                val otherLocator: SimpleLocatorData;
                run {
                    val otherLocatorNode = node.get("otherLocator")
                    if (otherLocatorNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationIsBefore: 'otherLocator'")
                    }
                    if (otherLocatorNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + otherLocatorNode)
                    }
                    otherLocator = LocatorParser.parse(otherLocatorNode)
                }
                return LocationIsBefore(
                    publicationId = publicationId,
                    locator = locator,
                    otherLocator = otherLocator
                )
            }
        }
    }

    /**
     * Asks for a locator from an EPUB href. href is a required string. baseUrl may be null, but
     * its key is always present in the JSON.
     */
    class EpubFetchLocatorFromHref(
        // The ID of the publication to fetch locator data for
        val publicationId: Int,
        // The href to fetch locator data for
        val href: String,
        // The base URL to use when resolving relative hrefs
        val baseUrl: String?,
    ) : ReaderPublicationOutgoingRequest(
        type = "IReaderPublicationEpubFetchLocatorFromHrefRequest"
    ) {
        /**
         * Writes publicationId, href, then baseUrl as a string or an explicit JSON null.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // publicationId
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)

            // href
            generator.writeFieldName("href")
            generator.writeString(this.href)

            // baseUrl
            this.baseUrl.let { value ->
                if (value != null) {
                    generator.writeFieldName("baseUrl")
                    generator.writeString(value)
                } else {
                    // An explicit null is written rather than leaving the key out, because parse
                    // throws when baseUrl is missing.
                    generator.writeNullField("baseUrl")

                }

            }
        }

        companion object {
            /**
             * All three keys must be present. baseUrl may be JSON null, which gives null, while
             * href is converted with asText whatever its JSON type.
             */
            fun parse(node: ObjectNode): EpubFetchLocatorFromHref {
                val publicationId: Int;
                run {
                    val publicationIdNode = node.get("publicationId")
                    if (publicationIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing EpubFetchLocatorFromHref: 'publicationId'")
                    }
                    publicationId = publicationIdNode.asInt()
                }
                val href: String;
                run {
                    val hrefNode = node.get("href")
                    if (hrefNode == null) {
                        throw IOException("JsonParser: Property missing when parsing EpubFetchLocatorFromHref: 'href'")
                    }
                    href = hrefNode.asText()
                }
                val baseUrl: String?;
                run {
                    val baseUrlNode = node.get("baseUrl")
                    if (baseUrlNode == null) {
                        throw IOException("JsonParser: Property missing when parsing EpubFetchLocatorFromHref: 'baseUrl'")
                    }
                    // Distinguishes a present null from a string value. For example, "baseUrl":
                    // null gives null and "baseUrl": "OEBPS/" gives that string.
                    if (baseUrlNode.isNull) {
                        baseUrl = null
                    } else {
                        baseUrl = baseUrlNode.asText()
                    }
                }
                return EpubFetchLocatorFromHref(
                    publicationId = publicationId,
                    href = href,
                    baseUrl = baseUrl
                )
            }
        }
    }

    /**
     * Asks for the text at a locator. It carries only publicationId and one locator, the same body
     * as the collapse requests.
     */
    class LocationTextContent(
        // The ID of the publication to use to fetch the locator texts for
        val publicationId: Int,
        // The locator to receive the texts for
        val locator: SimpleLocatorData,
    ) : ReaderPublicationOutgoingRequest(
        type = "IReaderPublicationLocationTextContentRequest"
    ) {
        /**
         * Writes publicationId and then the wrapped locator.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // publicationId
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)

            // locator
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            /**
             * Both keys are required, and the locator must be a JSON object that LocatorParser
             * accepts.
             */
            fun parse(node: ObjectNode): LocationTextContent {
                val publicationId: Int;
                run {
                    val publicationIdNode = node.get("publicationId")
                    if (publicationIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationTextContent: 'publicationId'")
                    }
                    publicationId = publicationIdNode.asInt()
                }
                val locator: SimpleLocatorData;
                run {
                    val locatorNode = node.get("locator")
                    if (locatorNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationTextContent: 'locator'")
                    }
                    if (locatorNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorNode)
                    }
                    locator = LocatorParser.parse(locatorNode)
                }
                return LocationTextContent(
                    publicationId = publicationId,
                    locator = locator
                )
            }
        }
    }

    /**
     * Asks which reader documents a locator refers to. It has the same single-locator body as
     * LocationTextContent, and only the type string differs.
     */
    class LocationFetchReaderDocuments(
        // The ID of the publication to use to fetch the reader documents
        val publicationId: Int,
        // The reader document locator used to fetch the reader documents
        val locator: SimpleLocatorData,
    ) : ReaderPublicationOutgoingRequest(
        type = "IReaderPublicationLocationFetchReaderDocumentsRequest"
    ) {
        /**
         * Writes publicationId and then the locator object, like the other single-locator
         * requests.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            // publicationId
            generator.writeFieldName("publicationId")
            generator.writeNumber(this.publicationId)

            // locator
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            /**
             * Requires publicationId and a locator object. A missing key throws IOException naming
             * the property, and a non-object locator throws with the node's text in the message.
             */
            fun parse(node: ObjectNode): LocationFetchReaderDocuments {
                val publicationId: Int;
                run {
                    val publicationIdNode = node.get("publicationId")
                    if (publicationIdNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationFetchReaderDocuments: 'publicationId'")
                    }
                    publicationId = publicationIdNode.asInt()
                }
                val locator: SimpleLocatorData;
                run {
                    val locatorNode = node.get("locator")
                    if (locatorNode == null) {
                        throw IOException("JsonParser: Property missing when parsing LocationFetchReaderDocuments: 'locator'")
                    }
                    if (locatorNode !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + locatorNode)
                    }
                    locator = LocatorParser.parse(locatorNode)
                }
                return LocationFetchReaderDocuments(
                    publicationId = publicationId,
                    locator = locator
                )
            }
        }
    }
}
