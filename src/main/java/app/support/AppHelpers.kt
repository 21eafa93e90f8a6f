/*
 * Supplies two stateless helpers. One maps a theme value to its fixed background,
 * second-background and primary colors. The other turns a rotation in degrees into a linear
 * gradient brush whose start and end points sit symmetrically about the centre of a given size.
 * They share no state, so they can be called in any order.
 */
package app.support

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.theme.AppColors
import com.dorbelia.core.models.AppTheme
import com.dorbelia.core.models.AppThemeData
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

abstract class AppHelpers {

    companion object {

        @JvmStatic
        fun getThemeData(appTheme: AppTheme): AppThemeData {
            // Any theme not listed falls to the else branch, which returns the Biblio palette with
            // appTheme set to Biblio, so the returned appTheme can differ from the argument.
            return when (appTheme) {
                // Each Color(Long) literal is a packed 0xAARRGGBB value written in decimal.
                AppTheme.ClassicAndCool ->
                    AppThemeData(
                        appTheme = appTheme,
                        colorBackground = Color(4280823091),
                        colorSecondBackground = Color(4293059280),
                        colorPrimary = Color(4278218431)
                    )
                AppTheme.Flashlight ->
                    AppThemeData(
                        appTheme = appTheme,
                        colorBackground = Color(4280233541),
                        colorSecondBackground = Color(4294958336),
                        colorPrimary = Color(4278211932)
                    )
                AppTheme.ClassicAndWarm ->
                    AppThemeData(
                        appTheme = appTheme,
                        colorBackground = Color(4285204237),
                        colorSecondBackground = Color(4290625217),
                        colorPrimary = Color(4280841849)
                    )
                AppTheme.DigitalTwist ->
                    AppThemeData(
                        appTheme = appTheme,
                        colorBackground = Color(4278993995),
                        colorSecondBackground = Color(4284927963),
                        colorPrimary = Color(4293223032)
                    )
                AppTheme.Holly ->
                    AppThemeData(
                        appTheme = appTheme,
                        colorBackground = Color(4280895532),
                        colorSecondBackground = Color(4289580475),
                        colorPrimary = Color(4288812325)
                    )
                AppTheme.ModernTwist ->
                    AppThemeData(
                        appTheme = appTheme,
                        colorBackground = Color(4279713323),
                        colorSecondBackground = Color(4294557645),
                        colorPrimary = Color(4284959641)
                    )
                AppTheme.Bonfire ->
                    AppThemeData(
                        appTheme = appTheme,
                        colorBackground = Color(4278190080),
                        colorSecondBackground = Color(4294687614),
                        colorPrimary = Color(4293816835)
                    )
                AppTheme.Sunset ->
                    AppThemeData(
                        appTheme = appTheme,
                        colorBackground = Color(4282129261),
                        colorSecondBackground = Color(4293820484),
                        colorPrimary = Color(4294209975)
                    )
                AppTheme.BlackAndWhite ->
                    AppThemeData(
                        appTheme = appTheme,
                        colorBackground = Color(4278190080),
                        colorSecondBackground = Color(4291284429),
                        colorPrimary = Color.White,
                    )
                else ->
                    AppThemeData(
                        appTheme = AppTheme.Biblio,
                        colorBackground = AppColors.biblioBackground,
                        colorSecondBackground = AppColors.biblioSecondBackground,
                        colorPrimary = AppColors.biblioPrimary,
                    )
            }
        }

        @JvmStatic
        fun createLinearGradient(
            size: Size,
            rotation: Float,
            colors: List<Color>,
        ): Brush {
            // This maps rotation to a counter-clockwise maths angle in [0, 360). Since rotation %
            // 360 lies in (-360, 360), adding 360 before the final % keeps negatives in range:
            // rotation -30 gives (90 + 30 + 360) % 360 = 120, and rotation 0 gives 90.
            val adjustedAngle = (90 - rotation % 360 + 360) % 360
            val angleInRadians = Math.toRadians(adjustedAngle.toDouble()).toFloat()

            val diagonal = sqrt(size.width.pow(2) + size.height.pow(2))
            // This is the angle of the diagonal above the horizontal; with zero width the Float
            // division gives infinity, and atan returns π/2.
            val angle2 = atan(size.height / size.width)

            // Half the diagonal is projected onto the gradient direction, so the end points reach
            // the farthest corners. In the second and fourth quadrants the direction lies nearer
            // the other diagonal, so its mirrored angle is used. For a 100×100 size at angle 90:
            // |cos(π/2 − π/4)| × 141.42 / 2 = 50.
            val length = abs(
                cos(
                    if ((adjustedAngle > 90 && adjustedAngle < 180) ||
                        (adjustedAngle > 270 && adjustedAngle < 360)
                    ) {
                        PI.toFloat() - angleInRadians - angle2
                    } else {
                        angleInRadians - angle2
                    }
                )
            ) * diagonal / 2

            val offsetX = cos(angleInRadians) * length
            val offsetY = length * sin(angleInRadians)

            val center = size.center
            // Y is negated because screen y grows downward. In the example, offsets (0, 50) put p1
            // at (50, 100) and p2 at (50, 0), so rotation 0 runs bottom to top.
            val p1 = center + Offset(-offsetX, offsetY)
            val p2 = center + Offset(offsetX, -offsetY)

            // The colors are spread evenly from p1 to p2, and the default clamp tile mode extends
            // the end colors beyond them.
            return Brush.linearGradient(
                colors = colors,
                start = p1,
                end = p2,
            )
        }
    }
}
