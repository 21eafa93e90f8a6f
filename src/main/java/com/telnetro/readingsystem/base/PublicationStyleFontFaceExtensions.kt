/*
 * Builds a font face that points at a bundled asset. The given path is appended unchanged to a
 * fixed internal assets URL and stored as srcUrl, and src is left null.
 */
package com.telnetro.readingsystem.base

import app.media.MediaType

fun PublicationStyleFontFace.Companion.fromAsset(
    family: String,
    fontStretch: String? = null,
    fontStyle: String? = null,
    fontWeight: String? = null,
    mediaType: MediaType,
    assetPath: String
): PublicationStyleFontFace {
    val fontUrl = "https://appinternal.telnetro.com/assets/$assetPath"
    return PublicationStyleFontFace(
        family = family,
        fontStretch = fontStretch,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        mediaType = mediaType,
        src = null,
        srcUrl = fontUrl
    )
}
