package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Declares valid sources for this object.
 */
enum class EpubRemoteResourceWhitelistDirectiveDirective(
    val value: String,
) {
    /**
     * Fallback for the other fetch directives.
     */
    DEFAULT_SRC("default-src"),

    /**
     * Specifies valid sources for JavaScript.
     */
    SCRIPT_SRC("script-src"),

    /**
     * Specifies valid sources for stylesheets.
     */
    STYLE_SRC("style-src"),

    /**
     * Specifies valid sources of images and favicons.
     */
    IMG_SRC("img-src"),

    /**
     * Restricts the origins to which you can connect using script interfaces such as fetch.
     */
    CONNECT_SRC("connect-src"),

    /**
     * Specifies valid sources for fonts loaded using @font-face.
     */
    FONT_SRC("font-src"),

    /**
     * For HTML <object>, <embed> and <applet> elements.
     */
    OBJECT_SRC("object-src"),

    /**
     * For HTML <audio> and <video> elements.
     */
    MEDIA_SRC("media-src"),

    /**
     * Defines valid sources for web workers and nested browsing contexts loaded using
     * elements such as <frame> and <iframe>.
     */
    CHILD_SRC("child-src"),

    /**
     * Specifies valid sources for web workers and nested browsing contexts loaded using
     * elements such as <frame>.
     */
    FRAME_SRC("frame-src"),
    /**
     * The string values follow CSP directive names and are what parse and serialize use, so they
     * must stay exactly as written.
     */
    ;

    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * Maps each CSP directive string to its constant, built lazily once; two constants sharing
         * one string would leave only the last in the map.
         */
        private val valueMapper by lazy {
            values().associateBy { it.value }
        }

        /**
         * Matching is exact, so "SCRIPT_SRC" or "Script-Src" is rejected; only the hyphenated
         * lowercase form such as "script-src" is accepted.
         */
        fun parse(node: JsonNode): EpubRemoteResourceWhitelistDirectiveDirective {
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for EpubRemoteResourceWhitelistDirectiveDirective: '${node}'")
        }
    }
}
