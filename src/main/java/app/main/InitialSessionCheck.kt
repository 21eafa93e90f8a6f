package app.main

import com.dorbelia.core.models.BlockReaderAccessReason

/**
 * The check LibraryViewModel launches at start: when the device limit blocks reading on this
 * device, the login step that resolveAccess picks is shown (a slot freed shows nothing).
 */
class InitialSessionCheck(private val viewModel: LibraryViewModel) {
    suspend operator fun invoke() {
        // The device check needs a signed-in user; with none there is no session to check.
        if (viewModel.authService.userSubject.value?.value == null) return
        // A session this device still holds from before the start is released first.
        ActiveDeviceCheck(viewModel).invoke()
        val reason = viewModel.refreshBookCount() as BlockReaderAccessReason? ?: return
        viewModel.resolveAccess(reason)?.let { viewModel.dialogStatus.value = it }
    }
}
