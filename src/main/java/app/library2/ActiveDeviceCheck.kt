/*
 * Decides whether this device lost its active status: a uid that differs from the active device
 * but is still listed gives ActiveDeviceChanged, one that is no longer listed gives DeviceRemoved,
 * and a matching uid gives Result(null).
 */
package app.library2

import app.downloads.Result
import app.reader.ui.DeviceChangeResult
import com.dorbelia.core.models.DevicesData

class ActiveDeviceCheck(
    private val repository: DeviceRepository,
    private val data: DevicesData,
) {
    suspend fun check() : Result<DeviceChangeResult> {
        val thisUid = repository.getDeviceUid()
        if (thisUid != data.activeDevice && thisUid in data.devices.map { it.id }) {
            return Result(DeviceChangeResult.ActiveDeviceChanged)
        } else if (thisUid != data.activeDevice) {
            return Result(DeviceChangeResult.DeviceRemoved)
        }

        return Result(null)
    }
}
