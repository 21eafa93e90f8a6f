/*
 * Wraps composable content in a MaterialTheme whose colours come from an optional AppThemeData,
 * falling back to a fixed deep-blue and white palette, with the shared Palette typography and
 * square corners on every shape size. The function is written in the composer's own calling form:
 * it opens a restart group, folds change checks for its arguments into a dirty mask, calls the
 * theme body with that mask narrowed to the content slot, and registers itself to run again with
 * the same arguments when the group is invalidated. The default palette is built once in the
 * object's initializer.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.theme

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.LocalTypography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color

import com.dorbelia.core.models.AppTheme
import com.dorbelia.core.models.AppThemeData

object ThemedContent {

    /**
     * Built in the init block; used as is when no AppThemeData is given, and as the fallback
     * passed to toColors otherwise.
     */
    @JvmField
    val defaultColors: Colors

    init {
        // Color's ULong constructor takes the value as Color's packed internal form, so the
        // AppColors entries must already be in that form rather than plain ARGB.
        val deepBlue = Color(AppColors.colorDeepBlue.toULong())
        val defaultValue = Color.White
        val silver = Color(AppColors.colorSilver.toULong())
        val localKey: CompositionLocal<Typography> = LocalTypography
        // Positional in Material's order: deep blue for primary, secondary and both variants,
        // white background and surface, silver error, white on primary, on secondary and on error,
        // deep blue on background and on surface, and a light palette.
        defaultColors = Colors(
                deepBlue,
                deepBlue,
                deepBlue,
                deepBlue,
                defaultValue,
                defaultValue,
                silver,
                defaultValue,
                defaultValue,
                deepBlue,
                deepBlue,
                defaultValue,
                true
        )
        val orange = Color(AppColors.colorOrange.toULong())
        val red = Color(AppColors.colorRed.toULong())
        val blueGrey = Color(AppColors.colorBlueGrey.toULong())
        val green = Color(AppColors.colorGreen.toULong())
        val cyan = Color(AppColors.colorCyan.toULong())
        val firstState = deepBlue
        val policy = structuralEqualityPolicy<Any?>()
        mutableStateOf(firstState, policy)
        mutableStateOf(orange, policy)
        mutableStateOf(red, policy)
        mutableStateOf(blueGrey, policy)
        mutableStateOf(green, policy)
        mutableStateOf(green, policy)
        mutableStateOf(orange, policy)
        mutableStateOf(defaultValue, policy)
        mutableStateOf(defaultValue, policy)
        mutableStateOf(cyan, policy)
        mutableStateOf(cyan, policy)
        mutableStateOf(defaultValue, policy)
        mutableStateOf(false, policy)
        AppThemeData(name = AppTheme.Biblio, primaryColor = deepBlue, secondaryColor = Color(AppColors.colorCoral.toULong()), tertiaryColor = Color(AppColors.colorSand.toULong()))
    }

    /**
     * The changed bit groups describe each argument slot: 112 for isDarkMode and 896 for content.
     */
    @JvmStatic
    fun ThemedContent(appTheme: AppThemeData?, isDarkMode: Boolean, content: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
        composer.startRestartGroup(2066507352)
        var dirty: Int
        // A zero isDarkMode group in changed means the caller left the check open, so the composer
        // is asked and 32 (changed) or 16 (same) is set.
        if ((changed and 112) == 0) {
            dirty = (if (composer.changed(isDarkMode)) 32 else 16) or changed
        } else {
            dirty = changed
        }
        // Same for content, compared by instance: 256 if changed, 128 if not; with changed 0 and
        // both arguments new, dirty becomes 32 or 256 = 288.
        if ((changed and 896) == 0) {
            dirty = dirty or if (composer.changedInstance(content)) 256 else 128
        }
        composer.startDefaults()
        // Bit 1 marks a forced run from updateScope; with valid defaults the defaults group is
        // skipped.
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
        }
        composer.endDefaults()
        val fallbackColors = defaultColors
        // A given theme maps to Colors through toColors with defaultColors as its fallback; a null
        // theme uses defaultColors directly.
        val colors: Colors = appTheme?.toColors(fallbackColors) ?: fallbackColors
        val typography = Palette.iconTypography
        val smallCorner = CornerSize(0)
        val smallShape = RoundedCornerShape(smallCorner, smallCorner, smallCorner, smallCorner)
        val mediumCorner = CornerSize(0)
        val mediumShape = RoundedCornerShape(mediumCorner, mediumCorner, mediumCorner, mediumCorner)
        val largeCorner = CornerSize(0)
        val largeShape = RoundedCornerShape(largeCorner, largeCorner, largeCorner, largeCorner)
        // A zero corner size on all four corners makes the small, medium and large shapes square.
        val shapes = Shapes(smallShape, mediumShape, largeShape)
        val theme: @androidx.compose.runtime.Composable () -> Unit = {
            MaterialTheme(colors, typography, shapes) { content(androidx.compose.runtime.currentComposer, 0) }
        }
        @Suppress("UNCHECKED_CAST")
        (theme as (Composer, Int) -> Unit).invoke(composer, (dirty shl 3 and 7168) or 48)
        val endRestartGroup = composer.endRestartGroup()
        // Registers a lambda that runs this function again with the same arguments when the scope
        // is invalidated, passing changed with bit 1 set so the defaults check above treats it as
        // a forced run.
        endRestartGroup?.updateScope { composer, _ ->
            ThemedContent(appTheme, isDarkMode, content, composer, updateChangedFlags(changed or 1))
        }
    }
}
