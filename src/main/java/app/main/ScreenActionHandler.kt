package app.main

import app.reader.ui.ReaderEvent

import app.ui.components.LoginStep

import com.dorbelia.core.models.CoverSize

class ScreenActionHandler(
    private val viewModel: LibraryViewModel,
    private val kind: Int
) : Function1<Any, Any> {
    /**
     * The kind fixed at construction picks the branch and the type arg is cast to; a wrong type
     * throws ClassCastException.
     */
    override fun invoke(arg: Any): Any {
        when (kind) {
            0 -> viewModel.profileRepository.searchQuerySubject.onNext(arg as String)
            1 -> {
                viewModel.pendingItems.value = arg as List<LibraryItem>
                viewModel.loginStatus.value = LoginStep.SelectPrimaryOrganization
                viewModel.isPlaybackReady.value = true
            }
            2 -> {
                // The cast only checks the type; the event's contents are not used.
                arg as ReaderEvent
                viewModel.isOffline.value = true
                viewModel.audioSession.c()
            }
            else -> return viewModel.coverUtil.a(arg as String, CoverSize.Small)
        }
        return Unit
    }
}
