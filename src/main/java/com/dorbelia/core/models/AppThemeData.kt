package com.dorbelia.core.models

import androidx.compose.ui.graphics.Color
import colors.formatHexColor
import colors.parseColorOrDefault
import androidx.compose.material.Colors

data class AppThemeData(
    val id: String = AppTheme.Biblio.themeName,
    val name: AppTheme,
    private val primaryColorHex: String = "",
    private val secondaryColorHex: String = "",
    private val tertiaryColorHex: String = "",
    val primaryColor : Color = parseColorOrDefault(primaryColorHex),
    val secondaryColor : Color = parseColorOrDefault(secondaryColorHex),
    val tertiaryColor : Color = parseColorOrDefault(tertiaryColorHex)
)  {

    /**
     * Blank hex fields are filled from the parsed colours, so every entry holds a value. The
     * secondary and tertiary entries carry markers, so equal colours stay apart in the set.
     */
    fun getStringSet() : Set<String> {
        return setOf(
            "_id_$id",
            name.themeName,
            primaryColorHex.ifEmpty { formatHexColor(primaryColor) },
            "_secondary_" + secondaryColorHex.ifEmpty { formatHexColor(secondaryColor) },
            "_tertiary_" + tertiaryColorHex.ifEmpty { formatHexColor(tertiaryColor) }
        )
    }
  /**
   * The theme is chosen by the document id, not by a name field.
   */
  companion object {
      fun fromMap(data: Map<String, Any?>, id: String): AppThemeData {
          return AppThemeData(
              id,
              AppTheme.from(id),
               data["primary_color"] as String,
               data["secondary_color"] as String,
               data["tertiary_color"] as String,
          )
      }

      /**
       * Reads by position, which assumes the set keeps insertion order and all five entries stayed
       * distinct, as getStringSet's markers keep them; a set stored without the markers reads as
       * before.
       */
      fun fromStringSet(data: Set<String>): AppThemeData {
          val strings = data.toList()
          // The id entry carries the "_id_" marker written by getStringSet
          val themeId = strings[0].substring(strings[0].indexOf("_id_") + "_id_".length)
          return AppThemeData(
              themeId,
              AppTheme.from(strings[1]),
              strings[2],
              strings[3].substringAfter("_secondary_"),
              strings[4].substringAfter("_tertiary_")
          )
      }

  }

    /**
     * Biblio keeps the base palette; every other theme fills all six slots with its primary
     * colour.
     */
    fun toColors(base: Colors): Colors {
        return if(name == AppTheme.Biblio) base
        else base.copy(
            primaryColor,
            primaryColor,
            primaryColor,
            primaryColor,
            primaryColor,
            primaryColor
        )
    }
}
