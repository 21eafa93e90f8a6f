/*
 * Applies one-argument updates to a ProfileViewModel, chosen by kind. A loaded profile is copied
 * into library state and the consent-dialog stream. An avatar or the reload flag is set directly.
 * Other kinds push a text into the stats view model.
 */
package app.profile

import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile

class ProfileSettingsHandler(viewModel: ProfileViewModel, private val kind: Int) : (Any?) -> Any? {
    private val vm = viewModel

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val profile = p0 as BaseProfile
                // A null selectedOrg or birthDate leaves the current library value unchanged, but
                // historyConsent is emitted every time.
                profile.selectedOrg?.let { vm.libraryViewModel.selectedOrg.onNext(it) }
                profile.birthDate?.let { vm.libraryViewModel.birthDate.onNext(it) }
                vm.showDialogState.onNext(profile.historyConsent)
                return Unit
            }
            1 -> {
                vm.defaultAvatarState.value = p0 as Avatar
                return Unit
            }
            2 -> {
                vm.reloadRequested.value = true
                return Unit
            }
            // Kinds 3 and 4, and any other number, push non-null text to the primary, secondary or
            // tertiary stream respectively. A null string is dropped.
            3 -> {
                (p0 as String?)?.let { vm.statsViewModel.primaryText.onNext(it) }
                return Unit
            }
            4 -> {
                (p0 as String?)?.let { vm.statsViewModel.secondaryText.onNext(it) }
                return Unit
            }
            else -> {
                (p0 as String?)?.let { vm.statsViewModel.tertiaryText.onNext(it) }
                return Unit
            }
        }
    }
}
