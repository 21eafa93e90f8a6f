package app.profile

import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.BaseProfile
import hc.B

class ProfileSettingsHandler(viewModel: ProfileViewModel, private val kind: Int) : (Any?) -> Any? {
    private val vm = viewModel

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val p = p0 as BaseProfile
                // Null fields leave the current selected org and birth date unchanged.
                p.selectedOrg?.let { vm.libraryViewModel.selectedOrg.B(it) }
                p.birthDate?.let { vm.libraryViewModel.birthDate.B(it) }
                // History consent is always pushed, even when null.
                vm.showDialogState.B(p.historyConsent)
                return Unit
            }
            1 -> {
                vm.defaultAvatarState.value = p0 as Avatar
                return Unit
            }
            2 -> {
                // Setting the flag asks observers to reload.
                vm.reloadRequested.value = true
                return Unit
            }
            3 -> {
                (p0 as String?)?.let { vm.statsViewModel.primaryText.B(it) }
                return Unit
            }
            4 -> {
                (p0 as String?)?.let { vm.statsViewModel.secondaryText.B(it) }
                return Unit
            }
            else -> {
                (p0 as String?)?.let { vm.statsViewModel.tertiaryText.B(it) }
                return Unit
            }
        }
    }
}
