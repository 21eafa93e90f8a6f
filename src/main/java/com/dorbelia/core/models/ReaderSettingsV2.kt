/*
 * Holds one reader's display settings as an immutable value with defaults, and its companion
 * converts that value to and from a string-keyed map. Each enum pairs its entries with the string
 * that gets stored, and its from lookup falls back to None when nothing matches. toMap writes only
 * font size, line spacing, font, background, multi-column and TTS speed. fromMap rebuilds an
 * instance under the given key, so fields that are absent or of another type take their defaults.
 */
package com.dorbelia.core.models

import app.downloads.toInt

private const val DEFAULT_READING_AID_LINES = 1

private const val DEFAULT_TTS_SPEED = 1.0f

data class ReaderSettingsV2(
    override val id: String,
    val fontSize: Int = 0,
    val lineSpacing: LineSpacing = LineSpacing.None,
    val fontType: Font = Font.None,
    val backgroundColor: BackgroundColor = BackgroundColor.None,
    val isMultiColumnEnabled: Boolean = true,
    val isSwipeEnabled: Boolean = true,
    val isReadingAidEnabled: Boolean = false,
    val isAutoReadingAidEnabled: Boolean = false,
    val readingAidSpeed: Long = 150,
    val readingAidLines: Int = DEFAULT_READING_AID_LINES,
    val forceCompleteRendition: Boolean = true,
    val ttsSpeed: Float = DEFAULT_TTS_SPEED,
) : Mappable {
    private val TAG = "ReaderSettingsV2"

    /**
     * Levels 1 and 2 shrink the text, and levels 4 to 9 grow it in steps of 0.15, so fontSize 6
     * gives 1.45. Levels 0 and 3, and any other value, give 1.0.
     */
    val fontSizeScaleFactor: Double
    get() =
        when (fontSize) {
            1 -> 0.8
            2 -> 0.9
            4 -> 1.15
            5 -> 1.3
            6 -> 1.45
            7 -> 1.6
            8 -> 1.75
            9 -> 1.9
            else -> 1.0
        }

    enum class LineSpacing(
        val scaleFactor: Double,
    ) {
        /**
         * None and Medium share 1.0, so from(1.0) returns None, because it is declared first.
         */
        None(1.0),
        Small(0.7),
        Medium(1.0),
        Large(1.5),
        ;

        companion object {
            /**
             * Matching uses exact Double equality, so 0.7 finds Small but 0.70001 falls back to
             * None.
             */
            fun from(findValue: Double): LineSpacing = entries.firstOrNull { it.scaleFactor == findValue } ?: None
        }
    }

    enum class Font(
        val font: String,
    ) {
        None(""),
        Roboto("roboto"),
        OpenDyslexic("openDyslexic"),
        Georgia("georgia"),
        ;

        companion object {
            /**
             * Matching is exact and case-sensitive, so "Roboto" gives None while "roboto" gives
             * Roboto.
             */
            fun from(findValue: String): Font = entries.firstOrNull { it.font == findValue } ?: None
        }
    }

    enum class BackgroundColor(
        val color: String,
    ) {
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
        /**
         * None is declared last with an empty string, so an unknown color string and an empty one
         * both resolve to None.
         */
        None(""),
        ;

        companion object {
            fun from(findValue: String): BackgroundColor = entries.firstOrNull { it.color == findValue } ?: None
        }
    }

    companion object : Mapper {
        const val BACKGROUND_COLOR = "background_overlay_color"
        const val FONT_SIZE = "text_size"
        const val FONT_TYPE = "text_font"
        const val IS_MULTI_COLUMN_ENABLED = "is_multi_column_enabled"
        const val LINE_SPACING = "line_spacing"
        const val READING_AID_LINES = "reading_aid_lines"
        const val TTS_SPEED = "tts_speed"

        /**
         * Every read of default returns this one shared instance, whose id is empty.
         */
        private val defaultSettings = ReaderSettingsV2(id = "")
        val default get() = defaultSettings

        override fun toMap(obj: Mappable): Map<String, Any> {
            // Passing any other Mappable makes this cast throw ClassCastException.
            val settings = obj as ReaderSettingsV2
            return mapOf(
                FONT_SIZE to settings.fontSize,
                Pair(
                    LINE_SPACING,
                    when (settings.lineSpacing) {
                        // Line spacing is stored as a keyword rather than its scaleFactor, and
                        // None is stored as an empty string. fromMap reverses this mapping.
                        LineSpacing.Large -> "largeLineSpacing"
                        LineSpacing.Medium -> "mediumLineSpacing"
                        LineSpacing.Small -> "smallLineSpacing"
                        else -> ""
                    },
                ),
                FONT_TYPE to settings.fontType.font,
                BACKGROUND_COLOR to settings.backgroundColor.color,
                IS_MULTI_COLUMN_ENABLED to settings.isMultiColumnEnabled,
                TTS_SPEED to settings.ttsSpeed,
            )
        }

        override fun fromMap(
            data: Map<String, Any?>,
            key: String,
        ): ReaderSettingsV2 =
            ReaderSettingsV2(
                id = key,
                fontSize = data[FONT_SIZE].toInt() ?: 0,
                lineSpacing =
                    when (data[LINE_SPACING] as? String) {
                        "largeLineSpacing" -> LineSpacing.Large
                        "mediumLineSpacing" -> LineSpacing.Medium
                        "smallLineSpacing" -> LineSpacing.Small
                        else -> LineSpacing.None
                    },
                fontType = (data[FONT_TYPE] as? String)?.let { Font.from(it) } ?: Font.None,
                backgroundColor = (data[BACKGROUND_COLOR] as? String)?.let { BackgroundColor.from(it) } ?: BackgroundColor.None,
                isMultiColumnEnabled = data[IS_MULTI_COLUMN_ENABLED] as? Boolean ?: true,
                readingAidLines = data[READING_AID_LINES] as? Int ?: DEFAULT_READING_AID_LINES,
                ttsSpeed = (data[TTS_SPEED] as? Double)?.toFloat() ?: DEFAULT_TTS_SPEED,
            )
    }
}
