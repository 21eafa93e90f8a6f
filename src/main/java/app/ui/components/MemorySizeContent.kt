/*
 * Composes a dialog body: a white card capped at 480dp wide, holding two centred 20sp text lines,
 * an optional error line and a panel of dialog actions. The error line depends on the visible
 * State, which is read during composition, so toggling that state shows or hides it. DialogActions
 * receives the dialog model and the onClick action. Colors, shape and text style come from
 * composition-local values read at composition time.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.DialogModel
import app.ui.common.ActionPanel
import app.ui.shared.DialogActions
import app.theme.AppColors
import app.theme.Dimens
import y0.i
import app.animation2.b
import com.dorbelia.library.R

@Composable
private fun MemorySizeContent(
    sizeBytes: Long,
    visible: State<Boolean>,
    model: DialogModel,
    onClick: () -> Unit,
) {
    val spacing = Dimens.spacing
    // Padding is applied before widthIn and background, so the horizontal spacing lies outside the
    // white card, and the 480dp cap applies to the card itself.
    Box(
        Modifier
            .padding(horizontal = spacing.horizontal)
            .widthIn(max = 480.dp)
            .background(Color.White, app.animation2.Y1_2.a.current.b)
    ) {
        Column(
            Modifier
                .padding(vertical = spacing.vertical)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The label appends the raw number and a literal MB suffix to the resource text
            // without any conversion. A value of 512 reads as the resource text followed by "512
            // MB".
            val label = "${stringResource(R.string.storage_used)} $sizeBytes MB"
            Text(
                label,
                Modifier.padding(horizontal = spacing.horizontal),
                color = y0.g0_2.a.current.f(),
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
            )
            Text(
                stringResource(R.string.manage_storage),
                Modifier.padding(horizontal = spacing.horizontal),
                color = y0.g0_2.a.current.f(),
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
            )
            // Reading visible.value here subscribes this scope to the state, so a change to it
            // recomposes the column and adds or drops the error text.
            if (visible.value) {
                Text(stringResource(R.string.error_try_again_later), color = AppColors.highlight, style = y0.v3_2.b.current.i)
            }
            // The panel is at least 200dp wide, and the top spacing separates it from the texts
            // above.
            ActionPanel(
                Modifier
                    .widthIn(min = 200.dp)
                    .padding(top = spacing.top)
            ) {
                DialogActions(model, onClick)
            }
        }
    }
}
