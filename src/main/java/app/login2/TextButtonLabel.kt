package app.login2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.LinkColor
import com.dorbelia.library.R

// Label content for a text button.
internal val TextButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.confirm),
        color = LinkColor
    )
}
