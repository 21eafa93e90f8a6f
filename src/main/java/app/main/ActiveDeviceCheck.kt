package app.main

import kotlinx.coroutines.rx3.awaitFirst

/** Clears the active device session when the active device is this device. */
class ActiveDeviceCheck(private val viewModel: LibraryViewModel) {

    /**
     * Reads only the first emission of the devices stream, so this reflects the device state at
     * the time of the call, not later changes.
     */
    suspend fun invoke() {
        val deviceRepo = viewModel.deviceSessionRepository
        val devicesResult = deviceRepo.devices.awaitFirst()
        val devicesData = devicesResult.value
        val activeDevice = devicesData?.activeDevice
        if (activeDevice == deviceRepo.getDeviceUid()) {
            // A failure to clear the session is swallowed, so this check never throws from the
            // clear step.
            runCatching { deviceRepo.clearActiveDevice() }
        }
    }
}
