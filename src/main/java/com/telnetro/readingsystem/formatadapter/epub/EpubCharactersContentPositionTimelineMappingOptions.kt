/*
 * Holds the same four media element weights as the page count options, each defaulting to 50, plus
 * a whitespace behaviour that defaults to COLLAPSE. serialize writes the weights as numbers and
 * hands the whitespace field to the enum's own serializer, all inside an object the caller has
 * already opened. parse falls back to the constructor defaults for any key that is absent. Apart
 * from these defaults it relies on the enum's parse for validation. Every field is optional, so an
 * empty JSON object yields the all-default instance.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

data class EpubCharactersContentPositionTimelineMappingOptions (
    val audioElementWeight: Int = 50,
    val iframeElementWeight: Int = 50,
    val imageElementWeight: Int = 50,
    val videoElementWeight: Int = 50,
    val whitespaceBehaviour: EpubContentPositionTimelineWhitespaceBehavior = EpubContentPositionTimelineWhitespaceBehavior.COLLAPSE
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("audioElementWeight")
        generator.writeNumber(audioElementWeight)
        generator.writeFieldName("iframeElementWeight")
        generator.writeNumber(iframeElementWeight)
        generator.writeFieldName("imageElementWeight")
        generator.writeNumber(imageElementWeight)
        generator.writeFieldName("videoElementWeight")
        generator.writeNumber(videoElementWeight)
        generator.writeFieldName("whitespaceBehaviour")
        // The JSON form of the enum is decided by EpubContentPositionTimelineWhitespaceBehavior,
        // so renaming constants there changes the output here.
        whitespaceBehaviour.serialize(generator)
    }

    companion object {
        fun parse(node: ObjectNode): EpubCharactersContentPositionTimelineMappingOptions {
            val audioElementWeightObj = node.get("audioElementWeight")
            // A key that is present but holds a non-integer value goes through asInt conversion
            // rather than raising an error, unlike the required fields in the rule definition
            // parser.
            val audioElementWeightObjVal = audioElementWeightObj?.asInt() ?: 50
            val iframeElementWeightObj = node.get("iframeElementWeight")
            val iframeElementWeightObjVal = iframeElementWeightObj?.asInt() ?: 50
            val imageElementWeightObj = node.get("imageElementWeight")
            val imageElementWeightObjVal = imageElementWeightObj?.asInt() ?: 50
            val videoElementWeightObj = node.get("videoElementWeight")
            val videoElementWeightObjVal = videoElementWeightObj?.asInt() ?: 50
            val whitespaceBehaviourObj = node.get("whitespaceBehaviour")
            // An absent key gives COLLAPSE, matching the constructor default. A present key, even
            // one holding JSON null, is handed to the enum parser.
            val whitespaceBehaviourInst = if (whitespaceBehaviourObj == null) {
                EpubContentPositionTimelineWhitespaceBehavior.COLLAPSE
            } else {
                EpubContentPositionTimelineWhitespaceBehavior.parse(whitespaceBehaviourObj)
            }

            // The arguments are positional, so the whitespace behaviour must stay last to line up
            // with the constructor.
            return EpubCharactersContentPositionTimelineMappingOptions (
                audioElementWeightObjVal,
                iframeElementWeightObjVal,
                imageElementWeightObjVal,
                videoElementWeightObjVal,
                whitespaceBehaviourInst
            )
        }
    }
}
