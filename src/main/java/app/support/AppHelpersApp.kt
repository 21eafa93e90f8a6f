package app.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme.AppColors
import com.dorbelia.core.models.AppTheme
import com.dorbelia.core.models.AppThemeData

/**
 * The members of AppHelpers that the app calls, moved out of the R8-merged class (AppHelpers.kt,
 * now MergedAppHelpers: library internals of Compose focus, text fields, Facebook, Firebase Auth...,
 * which stays out of the build).
 */
class AppHelpers {

    companion object {

        @JvmStatic
        fun getThemeData(appTheme: AppTheme): AppThemeData {
            return when (appTheme) {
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

        /**
         * A row of items that wraps onto further lines, spacing items and lines by spacing
         * (compiled-Compose call form: the content is a composable lambda taking the composer).
         */
        @JvmStatic
        @OptIn(ExperimentalLayoutApi::class)
        fun SpacedFlow(
            modifier: Modifier,
            spacing: Dp,
            content: (Composer, Int) -> Any?,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val flow: @Composable () -> Unit = {
                FlowRow(
                    modifier,
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalArrangement = Arrangement.spacedBy(spacing),
                ) {
                    content(currentComposer, 0)
                }
            }
            @Suppress("UNCHECKED_CAST")
            (flow as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
