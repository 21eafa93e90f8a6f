/*
 * Lists the themes together with the lowercase names used to store and look them up.
 */
package com.dorbelia.core.models

enum class AppTheme (val themeName: String) {
    Biblio("biblio"),
    Sunset("sunset"),
    Flashlight("flashlight"),
    ClassicAndWarm("classic_and_warm"),
    DigitalTwist("digital_twist"),
    Bonfire("bonfire"),
    Holly("holly"),
    ClassicAndCool("classic_and_cool"),
    ModernTwist("modern_twist"),
    BlackAndWhite("black_and_white");

    companion object {
        /**
         * Matching ignores case, so "SUNSET" gives Sunset, and unknown text falls back to Biblio.
         */
        fun from(text: String) : AppTheme {
            return entries.firstOrNull(){ theme -> theme.themeName.equals(text, true)} ?: Biblio
        }
    }
}
