package app.reader.ui

import androidx.compose.runtime.Composer
import app.reader.ReaderDrawerState
import app.ui.components.invokeComposable
import com.dorbelia.core.models.ReaderSettingsV2

/** The reader sheet's settings tab (written from [ModalSheetContent]'s call). */
object ReaderSettingsSheet {
    /**
     * The first commit's settings panel ([ReaderSettingsContent]) for [settings], with the view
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
        ReaderSettingsContent(settings, viewModel, { f -> onChange(settings.f()) }, true, viewModel.ttsUtil, drawerState.languages, viewModel.ttsConfig.isEnabled)
    }
}
