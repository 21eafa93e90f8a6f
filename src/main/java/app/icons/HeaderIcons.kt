package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorbelia.library.R

/** Header icons as icon-button contents (the first commit's `CollectionScreenContent` variant 2 takes [close]; they stand nowhere), in their plainest form. */
object HeaderIcons {
    val close: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close)) }
}
