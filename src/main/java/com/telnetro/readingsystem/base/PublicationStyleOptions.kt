/*
 * Holds the publication styling choices (default font family, animation switch, font set,
 * font-size and line-height scale factors, page margins, palette and text alignment) and converts
 * them to and from JSON. parse treats every field as optional and fills absent ones with the
 * constructor's defaults. Nested objects go to their own types' parse methods, and page margins
 * are read one side at a time through LengthJson.parseLength. serialize writes every field back,
 * with two ways of handling absent values: fontSet, palette and textAlignment become explicit
 * nulls, while pageMargins is left out.
 */
package com.telnetro.readingsystem.base

import lengthparse.LengthJson
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import xmlmodel.RectMargins

/**
 * Defines the available settings for publication styling.
 */
data class PublicationStyleOptions(
    /**
     * The default font family.
     */
    val defaultFontFamily: PublicationStyleOptionsDefaultFontFamily = PublicationStyleOptionsDefaultFontFamily.SERIF,
    /**
     * Disable CSS animations.
     */
    val disableCssAnimations: Boolean = false,
    /**
     * Available fonts, and selectors.
     */
    val fontSet: PublicationStyleFontSet? = null,
    /**
     * Scale up or down the default publication font size
     */
    val fontSizeScaleFactor: Double = 1.0,
    /**
     * Scale up or down the default publication line height
     */
    val lineHeightScaleFactor: Double = 1.0,
    /**
     * Adjust the publication page margins.
     */
    val pageMargins: RectMargins? = null,
    /**
     * Specifies the color palette pairs to be applied. This can be set to null.
     */
    val palette: PublicationStylePalette? = null,
    val textAlignment: PublicationStyleTextAlignmentOptions? = null
) {
    /**
     * Writes fields into an object that the caller opens and closes around this call. Nested
     * objects are bracketed here because their serialize methods write fields only.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("defaultFontFamily")
        // No start object is written here, so defaultFontFamily's serialize must emit the single
        // value that follows the field name.
        defaultFontFamily.serialize(generator)
        generator.writeFieldName("disableCssAnimations")
        generator.writeBoolean(disableCssAnimations)
        if (fontSet != null) {
            generator.writeFieldName("fontSet")
            generator.writeStartObject()
            fontSet.serialize(generator)
            generator.writeEndObject()
        } else {
            // An absent font set is written as an explicit JSON null, which parse maps back to
            // null.
            generator.writeNullField("fontSet")
        }
        generator.writeFieldName("fontSizeScaleFactor")
        generator.writeNumber(fontSizeScaleFactor)
        generator.writeFieldName("lineHeightScaleFactor")
        generator.writeNumber(lineHeightScaleFactor)
        // A null pageMargins is left out entirely rather than written as null, unlike the other
        // optional objects.
        if (pageMargins != null) {
            generator.writeFieldName("pageMargins")
            generator.writeStartObject()
            // Each of the four sides is written as its own nested object, in left, top, right,
            // bottom order. This is the shape parse expects when it hands each side to
            // LengthJson.parseLength.
            generator.writeFieldName("left")
            generator.writeStartObject()
            pageMargins.left.writeJson(generator)
            generator.writeEndObject()
            generator.writeFieldName("top")
            generator.writeStartObject()
            pageMargins.top.writeJson(generator)
            generator.writeEndObject()
            generator.writeFieldName("right")
            generator.writeStartObject()
            pageMargins.right.writeJson(generator)
            generator.writeEndObject()
            generator.writeFieldName("bottom")
            generator.writeStartObject()
            pageMargins.bottom.writeJson(generator)
            generator.writeEndObject()
            generator.writeEndObject()
        }

        if (palette != null) {
            generator.writeFieldName("palette")
            generator.writeStartObject()
            palette.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("palette")
        }

        if (textAlignment != null) {
            generator.writeFieldName("textAlignment")
            generator.writeStartObject()
            textAlignment.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("textAlignment")
        }
    }

    internal companion object {
        /**
         * Reads each field in turn. A missing field falls back to the constructor's default, and a
         * malformed nested value throws IOException, so no partly built options object is ever
         * returned.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PublicationStyleOptions {
            val defaultFontFamilyElement = node.get("defaultFontFamily")
            // Unlike the nested objects, the raw node is passed to the font family's own parse
            // without an object check, so that parse decides which node kinds it accepts.
            val parsedDefaultFontFamily = if (defaultFontFamilyElement == null) {
                PublicationStyleOptionsDefaultFontFamily.SERIF
            } else {
                PublicationStyleOptionsDefaultFontFamily.parse(defaultFontFamilyElement)
            }

            val disableCssAnimationsElement = node.get("disableCssAnimations")
            val parsedDisableCssAnimations =
                if (disableCssAnimationsElement == null) {
                    false
                } else {
                    // asBoolean coerces instead of validating, so a value that cannot be read as a
                    // boolean yields false rather than an error.
                    disableCssAnimationsElement.asBoolean()
                }

            val fontSetElement = node.get("fontSet")
            val parsedFontSet =
                if ((fontSetElement == null) || (fontSetElement.isNull)) {
                    null
                } else {
                    if (fontSetElement !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing PublicationStyleFontSet. Actual: $fontSetElement")
                    }
                    PublicationStyleFontSet.parse(fontSetElement)
                }

            val fontSizeScaleFactorElement = node.get("fontSizeScaleFactor")
            val parsedFontSizeScaleFactor =
                if (fontSizeScaleFactorElement == null) {
                    1.0
                } else {
                    // For {"fontSizeScaleFactor": 1.25} this yields 1.25, while an absent field
                    // keeps the neutral factor 1.0. asDouble coerces rather than validates, and no
                    // range check is applied here.
                    fontSizeScaleFactorElement.asDouble()
                }

            val lineHeightScaleFactorElement = node.get("lineHeightScaleFactor")
            val parsedLineHeightScaleFactor =
                if (lineHeightScaleFactorElement == null) {
                    1.0
                } else {
                    lineHeightScaleFactorElement.asDouble()
                }

            val pageMarginsElement = node.get("pageMargins")
            // Only a missing field means no margins. An explicit JSON null is a node that is not
            // an ObjectNode, so it throws below, which is consistent with serialize leaving the
            // field out.
            val parsedPageMargins = if (pageMarginsElement == null) {
              null
            } else {
                if (pageMarginsElement !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing RectMargins. Actual: $pageMarginsElement")
                }

                // Once pageMargins is present, all four sides are required. Each side is checked
                // for presence and then for being an object before LengthJson.parseLength reads
                // it, and the first failing side stops the parse.
                val leftMarginElement = pageMarginsElement.get("left")
                if (leftMarginElement == null) {
                    throw IOException("JsonParser: Property missing when parsing RectMargins: 'left'")
                }
                if (leftMarginElement !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing Length. Actual: $leftMarginElement")
                }
                val parsedLeftMargin = LengthJson.parseLength(leftMarginElement)

                val topMarginElement = pageMarginsElement.get("top")
                if (topMarginElement == null) {
                    throw IOException("JsonParser: Property missing when parsing RectMargins: 'top'")
                }
                if (topMarginElement !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing Length. Actual: $topMarginElement")
                }
                val parsedTopMargin = LengthJson.parseLength(topMarginElement)

                val rightMarginElement = pageMarginsElement.get("right")
                if (rightMarginElement == null) {
                    throw IOException("JsonParser: Property missing when parsing RectMargins: 'right'")
                }
                if (rightMarginElement !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing Length. Actual: $rightMarginElement")
                }
                val parsedRightMargin = LengthJson.parseLength(rightMarginElement)

                val bottomMarginElement = pageMarginsElement.get("bottom")
                if (bottomMarginElement == null) {
                    throw IOException("JsonParser: Property missing when parsing RectMargins: 'bottom'")
                }
                if (bottomMarginElement !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing Length. Actual: $bottomMarginElement")
                }
                val parsedBottomMargin = LengthJson.parseLength(bottomMarginElement)

                RectMargins(left = parsedLeftMargin, top = parsedTopMargin, right = parsedRightMargin, bottom = parsedBottomMargin)
            }

            val paletteElement = node.get("palette")
            val parsedPalette =
                if ((paletteElement == null) || (paletteElement.isNull)) {
                    null
                } else {
                    if (paletteElement !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing PublicationStylePalette. Actual: $paletteElement")
                    }
                    PublicationStylePalette.parse(paletteElement)
                }

            val textAlignmentElement = node.get("textAlignment")
            val parsedTextAlignment =
                if ((textAlignmentElement == null) || (textAlignmentElement.isNull)) {
                    null
                } else {
                    if (textAlignmentElement !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing PublicationStyleTextAlignmentOptions. Actual: $textAlignmentElement")
                    }
                    PublicationStyleTextAlignmentOptions.parse(textAlignmentElement)
                }

            // Every argument is passed by name, so the constructor defaults are not relied on
            // here. parse has already supplied the same defaults itself for absent fields.
            return PublicationStyleOptions(
                defaultFontFamily = parsedDefaultFontFamily,
                disableCssAnimations = parsedDisableCssAnimations,
                fontSet = parsedFontSet,
                fontSizeScaleFactor = parsedFontSizeScaleFactor,
                lineHeightScaleFactor = parsedLineHeightScaleFactor,
                pageMargins = parsedPageMargins,
                palette = parsedPalette,
                textAlignment = parsedTextAlignment
            )
        }
    }
}
