package app.reader.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorbelia.library.R

/**
 * The heading of a settings list (ReaderLazyItemContent.headerItem puts it between a top gap and a
 * divider): the settings title.
 */
@Composable
fun SettingsListHeader() {
    Text(text = stringResource(R.string.settings_title), style = MaterialTheme.typography.h6)
}
