/*
 * Holds four integer weights, one each for audio, iframe, image and video elements, and each
 * defaults to 50. serialize writes them as numeric fields into an object the caller has already
 * opened. parse reads each key independently and falls back to 50 only when that key is absent,
 * which is the same default the constructor uses. No range is enforced, so negative or zero
 * weights pass through unchanged.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

data class EpubCharacterPageCountEstimationOptions (
    val audioElementWeight: Int = 50,
    val iframeElementWeight: Int = 50,
    val imageElementWeight: Int = 50,
    val videoElementWeight: Int = 50
) {
    /**
     * Writes fields only, in the same fixed order parse reads them, and it expects the caller to
     * manage the enclosing object.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("audioElementWeight")
        generator.writeNumber(audioElementWeight)
        generator.writeFieldName("iframeElementWeight")
        generator.writeNumber(iframeElementWeight)
        generator.writeFieldName("imageElementWeight")
        generator.writeNumber(imageElementWeight)
        generator.writeFieldName("videoElementWeight")
        generator.writeNumber(videoElementWeight)
    }

    companion object {
        fun parse(node: ObjectNode): EpubCharacterPageCountEstimationOptions {
            val audioElementWeightObj = node.get("audioElementWeight")
            // A present key holding JSON null or text is not Kotlin null here, so it takes
            // Jackson's asInt conversion instead of the default 50.
            val audioElementWeightObjVal = audioElementWeightObj?.asInt() ?: 50
            val iframeElementWeightObj = node.get("iframeElementWeight")
            val iframeElementWeightObjVal = iframeElementWeightObj?.asInt() ?: 50
            val imageElementWeightObj = node.get("imageElementWeight")
            val imageElementWeightObjVal = imageElementWeightObj?.asInt() ?: 50
            val videoElementWeightObj = node.get("videoElementWeight")
            val videoElementWeightObjVal = videoElementWeightObj?.asInt() ?: 50

            // The arguments are positional and must follow the constructor order: audio, iframe,
            // image, video.
            return EpubCharacterPageCountEstimationOptions (
                audioElementWeightObjVal,
                iframeElementWeightObjVal,
                imageElementWeightObjVal,
                videoElementWeightObjVal
            )
        }
    }
}
