/*
 * Holds a reader's display settings and converts them to and from a string-keyed map. toMap writes
 * each enum as its string value under the key constants, and fromMap reads the same keys back,
 * turning strings into enum members through each enum's from lookup. fromMap takes the id from its
 * key argument, and toMap never writes the id.
 */
package com.dorbelia.core.models

import app.downloads.toInt

data class ReaderSettings(
    override val id: String,
    val fontSize: Int?,
    val lineSpacing: LineSpacing?,
    val fontType: Font?,
    val backgroundColor: BackgroundColor?,
    val isMultiColumnEnabled: Boolean,
) : Mappable {
    companion object : Mapper {
        /**
         * toMap and fromMap share these map keys; changing one makes maps written under the old
         * key read back as missing values.
         */
        const val FONT_SIZE = "text_size"
        const val LINE_SPACING = "line_spacing"
        const val FONT_TYPE = "text_font"
        const val BACKGROUND_COLOR = "background_overlay_color"
        const val IS_MULTI_COLUMN_ENABLED = "is_multi_column_enabled"

        val default = ReaderSettings("", 0, LineSpacing.None, Font.None, BackgroundColor.None, true)

        override fun toMap(obj: Mappable): Map<String, Any?> {
            // Throws ClassCastException for any other Mappable type.
            val settings = obj as ReaderSettings
            return mapOf(
                FONT_SIZE to settings.fontSize,
                LINE_SPACING to settings.lineSpacing?.spacing,
                FONT_TYPE to settings.fontType?.font,
                BACKGROUND_COLOR to settings.backgroundColor?.color,
                IS_MULTI_COLUMN_ENABLED to settings.isMultiColumnEnabled
            )
        }

        override fun fromMap(
            data: Map<String, Any?>,
            key: String
        ): ReaderSettings {
            val fontSize = data[FONT_SIZE].toInt()
            // A non-string value gives null, while an unrecognised string gives None; for example
            // "hugeLineSpacing" becomes LineSpacing.None.
            val lineSpacing = (data[LINE_SPACING] as? String)?.let { LineSpacing.from(it) }
            val fontType = (data[FONT_TYPE] as? String)?.let { Font.from(it) }
            val backgroundColor =
                (data[BACKGROUND_COLOR] as? String)?.let { BackgroundColor.from(it) }
            // A missing or non-Boolean value falls back to true, matching default.
            val isMultiColumnEnabled = data[IS_MULTI_COLUMN_ENABLED] as? Boolean ?: true

            return ReaderSettings(
                id = key,
                fontSize = fontSize,
                lineSpacing = lineSpacing,
                fontType = fontType,
                backgroundColor = backgroundColor,
                isMultiColumnEnabled = isMultiColumnEnabled
            )
        }
    }

    enum class Font(val font: String) {
        None(""),
        Roboto("roboto"),
        OpenDyslexic("openDyslexic"),
        Georgia("georgia");

        companion object {
            /**
             * Scans members in declaration order; the first match wins, and None is returned when
             * nothing matches.
             */
            fun from(findValue: String): Font = values().firstOrNull { it.font == findValue } ?: None
        }
    }

    enum class LineSpacing(val spacing: String) {
        None(""),
        Small("smallLineSpacing"),
        Medium("mediumLineSpacing"),
        Large("largeLineSpacing");

        companion object {
            fun from(findValue: String): LineSpacing = values().firstOrNull { it.spacing == findValue } ?: None
        }
    }

    enum class BackgroundColor(val color: String) {
        /**
         * None comes last here, unlike the other enums; from matches by string, so member order
         * does not change lookup results.
         */
        Light("overlayWhite"),
        Sephia("overlaySephia"),
        Dark("overlayBlack"),
        Turquoise("overlayTurquoise"),
        Yellow("overlayYellow"),
        Peach("overlayPeach"),
        Aquamarine("overlayAquamarine"),
        PaleRose("overlayPaleRose"),
        Gray("overlayGray"),
        Pink("overlayPink"),
        Blue("overlayBlue"),
        Rose("overlayRose"),
        Gold("overlayGold"),
        Purple("overlayPurple"),
        LightPeach("overlayLightPeach"),
        RedOrange("overlayRedOrange"),
        PaleBlue("overlayPaleBlue"),
        LightBlue("overlayLightBlue"),
        MediumBlue("overlayMediumBlue"),
        DarkBlue("overlayDarkBlue"),
        DarkTurquoise("overlayDarkTurquoise"),
        DarkPink("overlayDarkPink"),
        MediumDarkBlue("overlayMediumDarkBlue"),
        LimeGreen("overlayLimeGreen"),
        DarkGray("overlayDarkGray"),
        TrueRed("overlayTrueRed"),
        DarkGreen("overlayDarkGreen"),
        None("");

        companion object {
            fun from(findValue: String): BackgroundColor =
                values().firstOrNull { it.color == findValue } ?: None
        }
    }

    private val TAG = "ReaderSettings"
}
