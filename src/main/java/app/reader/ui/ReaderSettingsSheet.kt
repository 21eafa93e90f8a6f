package app.reader.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.reader.ReaderDrawerState
import app.ui.components.invokeComposable
import com.dorbelia.core.models.ReaderSettingsV2
import com.dorbelia.library.R

/** The reader sheet's settings tab (written from [ModalSheetContent]'s call). */
object ReaderSettingsSheet {
    /**
     * A close button ([onHide]), then the first commit's settings panel ([ReaderSettingsContent]) for [settings], with the view
     * model and languages of [drawerState]; each update goes to [onChange] as the updated settings.
     */
    @JvmStatic
    fun settingsPanel(
        settings: ReaderSettingsV2,
        onHide: () -> Unit,
        onChange: (Any?) -> Unit,
        fonts: List<Any>,
        drawerState: ReaderDrawerState,
        themes: List<Any>,
        compact: Boolean,
        composer: Composer,
        changed: Int,
    ) = invokeComposable(composer, 0) {
        val viewModel = drawerState.viewModel
        Column {
            IconButton(onClick = onHide) { Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.close)) }
            ReaderSettingsContent(settings, viewModel, { f -> onChange(settings.f()) }, true, viewModel.ttsUtil, drawerState.languages, viewModel.ttsConfig.isEnabled)
        }
    }
}
