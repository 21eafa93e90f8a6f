package app.library2

import com.dorbelia.core.models.DevicesData
import app.downloads.Result
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.rx3.rxSingle

/**
 * Mapper shared by two device checks. Kind 0 checks that the device is listed in the devices data,
 * any other kind checks that it is the active device. When the check fails the repository is
 * updated instead.
 */
class DeviceMatcher(val kind: Int, val repository: DeviceRepository, val deviceId: String) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    /**
     * The input type depends on kind: a Result of nullable DevicesData for kind 0, a bare
     * DevicesData otherwise, so a mismatched source throws ClassCastException.
     */
    override fun apply(r: Any): Any {
        return when (kind) {
            0 -> {
                val deviceData = r as Result<DevicesData?>
                val devicesUp = deviceData.value?.devices
                // A null result, null device list or empty list all count as not listed and fall
                // through to the update.
                if (devicesUp.isNullOrEmpty().not() && devicesUp?.any { it.id == deviceId } == true)
                    Observable.just(true)
                else {
                    Xb.h_2(
                        rxSingle(EmptyCoroutineContext) { repository.addDevice() }, 2
                    )
                }
            }
            else -> {
                // A null activeDevice never equals a non-null deviceId, so it always triggers the
                // update.
                if ((r as DevicesData).activeDevice == deviceId) {
                    Single.just(true)
                } else {
                    rxSingle(EmptyCoroutineContext) {
                        repository.setDeviceActive(deviceId)
                    }
                }
            }
        }
    }
}
