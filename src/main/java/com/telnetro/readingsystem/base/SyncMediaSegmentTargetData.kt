/*
 * Defines the target of a sync-media segment event. It adds no fields to EngineEventTargetData and
 * only sets the default objectType to the segment-target kind. serialize delegates entirely to the
 * superclass. parse reads the six constructor values from an ObjectNode, parsing the locator with
 * LocatorParser and the node data with that type's own parser.
 */
package com.telnetro.readingsystem.base

import locator.SimpleLocatorData

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

import locatordata.LocatorParser

class SyncMediaSegmentTargetData: EngineEventTargetData {
 
    /**
     * readerDocumentIndexInSpine comes after the defaulted objectType, so a caller that relies on
     * the default must pass readerDocumentIndexInSpine as a named argument.
     */
    constructor(frameworkComponent: EngineEventTargetFrameworkComponent, locator: SimpleLocatorData?, mediaType: String, nodeData: SyncMediaEngineEventTargetXmlElementNodeData?, objectType: EngineEventTargetObjectType = EngineEventTargetObjectType.SYNC_MEDIA_SEGMENT_TARGET, readerDocumentIndexInSpine: Int?):
        super(frameworkComponent, locator, mediaType, nodeData, objectType, readerDocumentIndexInSpine){
        
    }

    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)

    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaSegmentTargetData {
            val frameworkComponent: EngineEventTargetFrameworkComponent = node.get("frameworkComponent")?.let { EngineEventTargetFrameworkComponent.parse(it) } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentTargetData: 'frameworkComponent'")
            // locator, nodeData and readerDocumentIndexInSpine must be present as keys, but an
            // explicit JSON null gives a null value. Only an absent key throws.
            val locator: SimpleLocatorData? = (node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentTargetData: 'locator'")).let { if (it.isNull()) null else  { if (!(it is ObjectNode)) throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + it) else LocatorParser.parse(it) } }
            val mediaType: String = node.get("mediaType")?.asText() ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentTargetData: 'mediaType'")
            val nodeData: SyncMediaEngineEventTargetXmlElementNodeData? = (node.get("nodeData") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentTargetData: 'nodeData'")).let { if (it.isNull()) null else  { if (!(it is ObjectNode)) throw IOException("JsonParser: Expected an object when parsing SyncMediaEngineEventTargetXmlElementNodeData. Actual: " + it) else SyncMediaEngineEventTargetXmlElementNodeData.parse(it) } }
            // objectType is the one optional key; when it is absent, it takes the segment-target
            // default.
            val objectType: EngineEventTargetObjectType = node.get("objectType").let { n -> if (n == null) EngineEventTargetObjectType.SYNC_MEDIA_SEGMENT_TARGET else EngineEventTargetObjectType.parse(n) }
            // A JSON null gives null, and any other value goes through asInt, so a non-numeric
            // value becomes 0 instead of raising an error.
            val readerDocumentIndexInSpine: Int? = (node.get("readerDocumentIndexInSpine") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentTargetData: 'readerDocumentIndexInSpine'")).let { if (it.isNull()) null else it.asInt() }
            return SyncMediaSegmentTargetData(frameworkComponent, locator, mediaType, nodeData, objectType, readerDocumentIndexInSpine)
        }
    }

}
