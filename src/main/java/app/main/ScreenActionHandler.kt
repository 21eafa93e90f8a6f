/*
 * Routes one argument to a LibraryViewModel action chosen by the fixed kind: a search query, a
 * primary organization list, an error result, or a cover URL.
 */
package app.main

import app.downloads.Result

import app.ui.components.LoginStep

import com.dorbelia.core.models.CoverSize
import com.dorbelia.core.models.Organization

class ScreenActionHandler(
    private val viewModel: LibraryViewModel,
    private val kind: Int
) : Function1<Any, Any> {
    /**
     * Kinds 0 to 2 act on view model state and return Unit. Any other kind returns the small cover
     * URL; for example, kind 3 with "abc" returns buildCoverUrl("abc", CoverSize.Small).
     */
    override fun invoke(arg: Any): Any {
        when (kind) {
            0 -> viewModel.profileRepository.searchQuerySubject.onNext(arg as String)
            1 -> {
                viewModel.primaryItems.value = arg as List<Organization>
                viewModel.dialogStatus.value = LoginStep.SelectPrimaryOrganization
                viewModel.bottomSheetVisible.value = true
            }
            2 -> {
                arg as Result<*>
                viewModel.showErrorDialog.value = true
                viewModel.audioSession.release()
            }
            else -> return viewModel.coverUtil.buildCoverUrl(arg as String, CoverSize.Small)
        }
        return Unit
    }
}
