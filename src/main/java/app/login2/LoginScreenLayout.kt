/*
 * Content for a navigation destination shown while sign-in is in progress: a loading indicator and
 * a caption, centered on the screen background. The receiver and the NavBackStackEntry parameter
 * match navigation-compose's destination content signature. Neither is read, so every back stack
 * entry shows the same content.
 */
package app.login2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import app.theme.AppColors
import app.theme.Palette.primaryIcons
import app.theme.Dimens
import app.ui.components.LoadingIndicator
import com.dorbelia.library.R

// Destination content: a progress indicator above a caption, on the app background.
internal val loginScreenLayout: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.screenBackground),
        contentAlignment = Alignment.Center
    ) {
        // The Column is centered by the Box, and its children are centered horizontally within it.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The indicator and the caption both take their colors from y0.g0_2.a.current.
            LoadingIndicator(size = 65, color = y0.g0_2.a.current.primary)
            // The caption sits below the indicator, spaced by Dimens.contentSpacing.
            Text(
                text = stringResource(R.string.logging_in),
                modifier = Modifier.padding(top = Dimens.contentSpacing),
                color = y0.g0_2.a.current.primaryVariant,
                fontSize = 18.sp,
                fontFamily = primaryIcons
            )
        }
    }
}
