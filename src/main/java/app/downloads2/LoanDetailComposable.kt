/*
 * Shows a popup for a returned loan with a close button, a header, a 160 dp cover loaded
 * asynchronously, a notice when the loan is not active, and two buttons. Each way out calls
 * onClick: the popup's dismiss request, the close icon, the secondary button, and the primary
 * button once its action has run. The primary button launches syncSuspend on the given scope,
 * which awaits the launcher before calling onClick. The cover image comes from whatever loader
 * returns for loanId.
 */
package app.downloads2

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import app.audio.AudioPlayerLauncher
import app.audio.LoanFlowCallback
import com.dorbelia.core.models.ILoan
import app.groups.isActive
import coil.compose.rememberAsyncImagePainter
import components.PrimaryButton
import components.SecondaryButton
import app.ui.layout.coloredShadow
import app.ui.theme.AppTypography
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import T0.b
import n0.b
import com.dorbelia.library.R

@Composable
fun LoanDetailComposable(
    loader: LoanFlowCallback,
    loanId: String,
    onClick: () -> Unit,
    loanState: ILoan,
    scope: CoroutineScope,
    actions: AudioPlayerLauncher
) {
    Popup(onDismissRequest = onClick) {
        // The painter is built from the loader's result for loanId; its state drives the
        // crossfade below.
        val painter = rememberAsyncImagePainter(loader(loanId))
        // The column below is not inside this box; the box only supplies the white background and
        // holds the close button in its top-end corner.
        Box(
            modifier = androidx.compose.foundation.layout.c.d(Modifier, 1f)
                .background(Color.White, RectangleShape)
        ) {
            IconButton(
                onClick = onClick,
                modifier = Modifier.align(Alignment.TopEnd).padding(top = 20.dp, end = 20.dp)
            ) {
                // PRIMARY is variant 0, which shows the close drawable.
                IconComposable.PRIMARY.Content()
            }
        }
        Column(
            modifier = androidx.compose.foundation.layout.c.d(Modifier, 1f).padding(top = 50.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.loan_returned_header),
                modifier = Modifier.padding(start = 30.dp, end = 30.dp),
                textAlign = TextAlign.Center,
                style = AppTypography.b
            )
            Spacer(Modifier.height(35.dp))
            // Modifiers apply in order: the fixed 160 by 160 dp size, then the clip to the theme's
            // medium shape, then the custom coloured shadow at 0.2 alpha.
            Box(
                modifier = Modifier
                    .width(160.dp)
                    .height(160.dp)
                    .clip(MaterialTheme.shapes.medium)
                    .coloredShadow(Color.Black, alpha = 0.2f, shadowRadius = 20.dp, offsetY = (-30).dp),
                contentAlignment = Alignment.Center
            ) {
                // Crossfade keys on painter.state, so the image only animates when that value
                // changes, not on every recomposition.
                Crossfade(targetState = painter.state) {
                    Image(painter = painter, contentDescription = null)
                }
            }
            Spacer(Modifier.height(25.dp))
            // The ended notice appears only when isActive reports the loan as not active; its two
            // strings are joined with one space between them.
            if (!isActive(loanState)) {
                Text(
                    text = stringResource(R.string.loan_ended_notice) + " " + stringResource(R.string.loan_ended_hint),
                    modifier = Modifier.padding(start = 30.dp, end = 30.dp),
                    textAlign = TextAlign.Center,
                    style = AppTypography.j
                )
            }
            Spacer(Modifier.height(25.dp))
            // The launch runs on the caller's scope, so if that scope is cancelled before the
            // launcher returns, onClick is never reached.
            PrimaryButton(
                text = stringResource(R.string.return_now),
                modifier = Modifier.width(200.dp),
                // Runs the action, then dismisses.
                onClick = { scope.launch { syncSuspend(actions, onClick) } }
            )
            Spacer(Modifier.height(15.dp))
            // remember(onClick) keeps the same lambda across recompositions and only builds a new
            // one when onClick itself changes.
            SecondaryButton(
                text = stringResource(R.string.not_now),
                modifier = Modifier.width(200.dp),
                color = MaterialTheme.colors.primary,
                onClick = remember(onClick) { { onClick() } }
            )
        }
    }
}
