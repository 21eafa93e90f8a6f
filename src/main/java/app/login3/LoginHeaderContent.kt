/*
 * Shows the login instruction string as a header, centred horizontally in a full-width column. Its
 * colour and text style come from the Material theme locals, which the file-level suppression
 * makes reachable, and its spacing comes from Dimens.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.login3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalColors
import androidx.compose.material.LocalTypography
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.Dimens
import com.dorbelia.library.R

@Composable
fun LoginHeaderContent() {
    val provisioner = Dimens.spacing

    // No end padding is given, so the text is centred in the width left after the start inset
    // rather than in the full row.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(
                start = provisioner.itemSpacing,
                top = provisioner.contentPadding,
                bottom = provisioner.itemSpacing
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.login_instruction),
            color = LocalColors.current.primaryVariant,
            style = LocalTypography.current.subtitle2,
        )
    }
}
