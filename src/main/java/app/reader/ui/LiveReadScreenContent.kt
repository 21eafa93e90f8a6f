/*
 * Renders the book reader from the wrapper's state and callbacks, then adds up to three dialogs: a
 * message dialog, a resource-unavailable dialog and an error dialog for the current alert. Each
 * state is read through .value during composition, so a change to any of them recomposes this
 * content. Dismissing a dialog goes through ComposeViewAction with kind 1 or 2, or through a
 * StateAction on showResourceDialog.
 */
package app.reader.ui

import actions.StateAction
import alerts.ResourceDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.o0_2
import androidx.compose.ui.res.stringResource
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.ReaderSettingsV2
import com.telnetro.readingsystem.base.ReaderPublicationNavigationData
import dialogs.MessageDialog
import errors.ReaderErrorDialog
import readermodel.ColorPaletteMapper
import readermodel.LiveReadWrapper
import readermodel.LiveReadWrapperAction
import app.audio.finishBook
import com.dorbelia.library.R

/**
 * Reader screen content: the reader itself plus the dialogs that its states ask for.
 */
@Composable
fun LiveReadScreenContent(
    liveReadWrapper: LiveReadWrapper,
    composeView: o0_2,
    onDownload: suspend () -> Unit,
    backgroundColor: State<Color>,
    colorPaletteMapper: MutableState<ColorPaletteMapper?>,
    readerSettingsProvider: MutableState<ReaderSettingsV2?>,
    navigationData: MutableState<ReaderPublicationNavigationData?>,
    controlsEnabled: MutableState<Boolean?>,
    downloadStatus: MutableState<DownloadStatus?>,
    navigateToPageState: MutableState<Int>,
    listItems: State<List<Any?>>,
    showMessageDialog: State<Boolean>,
    showResourceDialog: MutableState<Boolean>,
    readerAlert: MutableState<ReaderAlert?>
) {
    // colorPaletteMapper, readerSettingsProvider and controlsEnabled are unwrapped with !!, so
    // each must hold a value before this content is composed. A null in any of them throws during
    // composition. remember(composeView) keeps the same ComposeViewAction until composeView
    // changes.
    bookReader(
        backgroundColor.value,
        colorPaletteMapper.value!!,
        readerSettingsProvider.value!!,
        LiveReadWrapperAction(liveReadWrapper, 16),
        liveReadWrapper::setReaderSettings,
        navigationData.value,
        liveReadWrapper::goTo,
        remember(composeView) { ComposeViewAction(composeView, 0) },
        liveReadWrapper::writeBookmark,
        liveReadWrapper::deleteBookmark,
        liveReadWrapper::setState,
        liveReadWrapper::onBookmarkClick,
        liveReadWrapper.bookmarksState,
        liveReadWrapper::finishBook,
        liveReadWrapper.getLoan(),
        liveReadWrapper::getCoverUrl,
        liveReadWrapper::navigatePage,
        controlsEnabled.value!!,
        liveReadWrapper.getReaderExtras(),
        liveReadWrapper.listenState.value,
        downloadStatus.value,
        onDownload,
        liveReadWrapper::startAudioBook,
        liveReadWrapper.playbackState.value,
        navigateToPageState.value,
        liveReadWrapper.audioEvents,
        listItems.value,
        liveReadWrapper::decryptBookmark
    )

    // The message dialog is shown only while showMessageDialog is true. Its text is read from
    // resources on each composition.
    if (showMessageDialog.value) {
        val message = stringResource(R.string.reader_message_dialog_text)
        MessageDialog(
            onDismiss = remember(composeView) { ComposeViewAction(composeView, 1) },
            message = message
        )
    }

    // The StateAction is remembered without keys, so it keeps the first showResourceDialog
    // instance it captured across recompositions.
    if (showResourceDialog.value) {
        ResourceDialog(
            onDismiss = remember { StateAction(14, showResourceDialog) },
            messageRes = R.string.reader_resource_unavailable
        )
    }

    // Copying the alert into a local lets the null check smart-cast it, so ReaderErrorDialog
    // receives a non-null ReaderAlert.
    val alert = readerAlert.value
    if (alert != null) {
        ReaderErrorDialog(alert, remember(composeView) { ComposeViewAction(composeView, 2) })
    }
}
