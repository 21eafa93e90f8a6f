/*
 * Holds the CSS class names used while media overlays play, and converts them to and from JSON.
 * serialize always writes all three keys, and parse rebuilds the options from an ObjectNode. The
 * two fallback class defaults appear both in the constructor and in parse, so changing one copy
 * without the other makes parsed options differ from default-constructed ones. The ancestor class
 * is the only nullable value and has no default class name.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode

data class EpubMediaOverlayOptions(
    val activeElementAncestorClass: String? = null,
    val fallbackActiveElementClass: String = "-epub-media-overlay-active",
    val fallbackPlaybackActiveClass: String = "-epub-media-overlay-playing"
) {
    /**
     * When the ancestor class is unset, an explicit JSON null is written rather than leaving the
     * key out, so the output always carries all three keys.
     */
    fun serialize(generator: JsonGenerator) {
        val mediaOverlayOptionsActiveElementAncestorClass = this.activeElementAncestorClass
        if (mediaOverlayOptionsActiveElementAncestorClass != null) {
            generator.writeFieldName("activeElementAncestorClass")
            generator.writeString(mediaOverlayOptionsActiveElementAncestorClass)
        } else {
            generator.writeNullField("activeElementAncestorClass")
        }
        generator.writeFieldName("fallbackActiveElementClass")
        generator.writeString(this.fallbackActiveElementClass)
        generator.writeFieldName("fallbackPlaybackActiveClass")
        generator.writeString(this.fallbackPlaybackActiveClass)
    }

    companion object {
        fun parse(node: ObjectNode): EpubMediaOverlayOptions {
            val activeElementAncestorClassNode = node.get("activeElementAncestorClass")
            // A missing key and an explicit JSON null both map to null, which mirrors the null
            // that serialize writes.
            val activeElementAncestorClass = if (activeElementAncestorClassNode != null && !activeElementAncestorClassNode.isNull) {
                activeElementAncestorClassNode.asText()
            } else {
                null
            }
            val fallbackActiveElementClassNode = node.get("fallbackActiveElementClass")
            // Only a missing key falls back to the default; an explicit JSON null is not caught
            // here and goes through asText, which gives the text "null".
            val mediaOverlayOptionsFallbackActiveElementClass = if (fallbackActiveElementClassNode == null) {
                "-epub-media-overlay-active"
            } else {
                fallbackActiveElementClassNode.asText()
            }
            val fallbackPlaybackActiveClassNode = node.get("fallbackPlaybackActiveClass")
            val mediaOverlayOptionsFallbackPlaybackActiveClass = if (fallbackPlaybackActiveClassNode == null) {
                "-epub-media-overlay-playing"
            } else {
                fallbackPlaybackActiveClassNode.asText()
            }
            return EpubMediaOverlayOptions(
                activeElementAncestorClass = activeElementAncestorClass,
                fallbackActiveElementClass = mediaOverlayOptionsFallbackActiveElementClass,
                fallbackPlaybackActiveClass = mediaOverlayOptionsFallbackPlaybackActiveClass
            )
        }
    }
}
