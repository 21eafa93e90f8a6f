/*
 * Composable lambda for a sign-up prompt: a large heading, body text, a register button and a
 * link. With enabled equal to 0 these four elements go straight into the caller's layout; any
 * other value puts them in a RoundedCard inside a white panel centered on the screen.
 */
package app.library.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.Dimens
import app.ui.components.LinkButton
import app.ui.components.PrimaryButton
import app.ui.components.RoundedCard
import com.dorbelia.library.R

class PageNavigator(
    val enabled: Int,
    val header: String,
    val icon: String,
    val onPrivacy: String,
    val onChannels: () -> Unit,
    val onRegister: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (enabled) {
            0 -> AuthHostSwitch()
            else -> PageNavigator()
        }
    }

    @Composable
    private fun AuthHostSwitch() {
        // AuthHostSwitch has no layout container of its own, so the caller or the RoundedCard
        // content decides how these elements are stacked.
        Text(text = header, fontSize = 24.sp, textAlign = TextAlign.Center)
        Text(text = icon, textAlign = TextAlign.Center, style = MaterialTheme.typography.body1)
        // The register button calls onChannels, while the link below shows the onPrivacy text and
        // calls onRegister.
        PrimaryButton(
            text = stringResource(R.string.register),
            modifier = Modifier.padding(top = Dimens.padding),
            backgroundColor = AppColors.accent,
            onClick = onChannels,
        )
        LinkButton(text = onPrivacy, onClick = onRegister)
    }

    @Composable
    private fun PageNavigator() {
        // The Box fills the screen so align(Alignment.Center) can center the panel; with the 420dp
        // cap, a 1000dp-wide screen leaves 290dp on each side, and the white background starts
        // inside the horizontal padding.
        Box(Modifier.fillMaxSize()) {
            // centered panel with a limited width
            Column(
                Modifier.widthIn(max = 420.dp)
                    .fillMaxHeight()
                    .padding(horizontal = Dimens.padding)
                    .background(Color.White, RectangleShape)
                    .align(Alignment.Center),
            ) {
                RoundedCard(Modifier.padding(Dimens.contentPadding), Dimens.padding) {
                    AuthHostSwitch()
                }
            }
        }
    }
}
