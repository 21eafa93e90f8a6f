/*
 * Builds the app's font families from bundled font resources and one Material Typography on top of
 * them, all created once when the object is first used. ThemedContent hands iconTypography to
 * MaterialTheme, and AppTheme and AppTypography read single styles out of it, so a size or weight
 * changed here reaches every screen using those styles. The three greys at the end are fixed ARGB
 * colours held as plain fields.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dorbelia.library.R

/**
 * iconTypography's positional styles fill Material's slots in order: h1 28sp bold, h2 24 bold, h3
 * 20 medium, h4 20 bold, h5 14 medium, h6 12 medium, subtitle1 16 medium, subtitle2 16 bold, body1
 * 16 normal, body2 12 bold, button 16 medium, caption 12 normal; so AppTheme's title, which reads
 * h5, renders at 14sp medium.
 */
object Palette {
    @JvmField
    val primaryIcons: FontFamily = FontFamily(listOf(
        Font(R.font.primary_icons_regular, FontWeight.Normal),
        Font(R.font.primary_icons_medium, FontWeight.Medium),
        Font(R.font.primary_icons_bold, FontWeight.Bold),
        Font(R.font.primary_icons_black, FontWeight.Black)
    ))

    @JvmField
    val smallIcons: FontFamily = FontFamily(listOf(Font(R.font.small_icons_regular, FontWeight.Normal)))

    @JvmField
    val mediumIcons: FontFamily = FontFamily(listOf(Font(R.font.medium_icons_regular, FontWeight.Normal)))

    @JvmField
    val largeIcons: FontFamily = FontFamily(listOf(Font(R.font.large_icons_regular, FontWeight.Normal)))

    /**
     * Normal, Medium and Bold all point at the same variable font resource, while Light and Black
     * come from separate files.
     */
    @JvmField
    val iconSet: FontFamily = FontFamily(listOf(
        Font(R.font.icon_set_variable, FontWeight.Bold),
        Font(R.font.icon_set_variable, FontWeight.Normal),
        Font(R.font.icon_set_variable, FontWeight.Medium),
        Font(R.font.icon_set_light, FontWeight.Light),
        Font(R.font.icon_set_black, FontWeight.Black)
    ))

    // Initialize icon typography (the overline style keeps the library default)
    @JvmField
    val iconTypography: Typography = Typography(
        iconSet,
        TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold),
        TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold),
        TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium),
        TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
        TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
        TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium),
        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium),
        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal),
        TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold),
        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium),
        TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal),
    )

    /**
     * Returns the same FontFamily instance as the iconSet field, for callers that use a static
     * getter.
     */
    @JvmStatic
    fun getIconSet(): FontFamily = iconSet

    // Plain colours (the original values are lost): a light grey for neutral backgrounds and
    // inactive dots, a mid grey for muted content, dark grey for text.
    val neutral: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(0xFFE0E0E0)

    val muted: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(0xFF9E9E9E)

    val textColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(0xFF212121)
}
