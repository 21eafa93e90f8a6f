/*
 * Tracks the signed-in user's registered devices and applies device limits through callable
 * backend functions. The `devices` stream follows the auth user and switches to that user's
 * Firestore devices document. It is shared with a one-value replay, so the other members read the
 * same latest snapshot. This device's id is a salted hash of a token and the user's uid, and
 * registration, access checks and activation all compare against that id. Writes go through
 * Devices-add, Devices-remove and Devices-set_active, and some methods then wait for `devices` to
 * show the change.
 */
package app.library2

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.dorbelia.library.R
import app.auth.AuthService
import app.auth.FirestorePaths
import app.books.repo.ConnectivityMonitor
import app.downloads.Result
import app.downloads.TokenProvider
import app.projects.ProjectRepository
import app.ui.compose.hashWithSalt
import app.ui.compose.transformFlow
import com.dorbelia.core.models.BlockReaderAccessReason
import com.dorbelia.core.models.Device
import com.dorbelia.core.models.DeviceType
import com.dorbelia.core.models.DevicesData
import com.dorbelia.core.models.User
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.coroutines.tasks.await

class DeviceRepository(
    private val context: Context,
    private val authService: AuthService,
    private val firestoreRefs: FirestorePaths,
    private val projects: ProjectRepository,
    private val connectionStateRepository: ConnectivityMonitor,
    profileRepository: UserRepository
) {

    // Devices of the signed-in user, shared and replaying the latest value
    val devices: Observable<Result<DevicesData>> = authService.userSubject.hide()
        .switchMap { userResult: Result<User> ->
            val user = userResult.value
            // When signed out, the stream emits an empty Result instead of completing, so
            // subscribers see that the data is gone.
            if (user == null) {
                Observable.just(Result<DevicesData>(null))
            } else {
                transformFlow(
                    firestoreRefs.applicationDataDocument.collection("devices").document(user.uid),
                    DevicesDataMapFunctionAlt
                )
            }
        }
        .distinctUntilChanged()
        .share()
        .replay(1)
        .refCount()

    /**
     * Emits true only while the network is up and a devices document is loaded; going offline
     * switches straight to false and drops the devices subscription.
     */
    val connectionState: Observable<Boolean> =
        connectionStateRepository.buildNetworkObservable()
            .switchMap { isConnected: Boolean ->
                if (isConnected) {
                    devices.map { it.value != null }
                } else {
                    Observable.just(false)
                }
            }

    /**
     * Returns true once the call completes; a failed call surfaces as an exception from await,
     * never as false.
     */
    internal suspend fun setDeviceActive(deviceId: String): Boolean {
        val params = mapOf("deviceId" to deviceId)

        val task = projects.functions.getHttpsCallable("Devices-set_active").call(params)
        task.await()
        return true
    }

    /** Adds this device to the signed-in user's devices (Devices-add) in the background. */
    fun register() {
        // The empty error handler swallows failures, including a missing user, so the caller never
        // learns whether registration worked.
        rxSingle { addDevice() }.subscribe({}, {})
    }

    /**
     * The id is computed the same way as in getDeviceUid, so the access checks and watchDevice can
     * find this device in the list.
     */
    suspend fun addDevice(): Boolean {
        val token = TokenProvider.getToken(context)
        val currentUser = authService.userSubject.value?.value
        // Throws when no user is signed in.
        val uid = currentUser?.uid ?: throw Exception("No user")
        val deviceId = hashWithSalt(token, uid)
        val deviceName = getDeviceName()
        val deviceType = DeviceType.Android.value
        val deviceData = mapOf(Pair("id", deviceId), Pair("name", deviceName), Pair("type", deviceType))
        val params = mapOf(Pair("device", deviceData))

        val task = projects.functions.getHttpsCallable("Devices-add").call(params)
        task.await()
        return true
    }

    /**
     * On API 25 and above this is the user-set name from global settings, falling back to a
     * localized "unknown" string; older versions build a name from manufacturer and model.
     */
    private fun getDeviceName(): String {
        return if (Build.VERSION.SDK_INT >= 25) {
            Settings.Global.getString(context.contentResolver, "device_name")
                ?: context.getString(R.string.unknown)
        } else {
            var manufacturer = Build.MANUFACTURER.trim()
            if (manufacturer.isNotEmpty()) {
                manufacturer = manufacturer[0].toString().uppercase() + manufacturer.substring(1)
            }
            val model = Build.MODEL.trim()
            // Example: manufacturer "samsung" becomes "Samsung", and model "SM-G900" gives
            // "Samsung SM-G900"; a model that already starts with the manufacturer, ignoring case,
            // is used alone.
            if (model.startsWith(manufacturer, true)) model else "$manufacturer $model"
        }
    }

    suspend fun getDeviceUid(): String {
        val currentUser = authService.userSubject.value?.value
        val uid = currentUser?.uid ?: throw Exception("No user")
        val token = TokenProvider.getToken(context)
        return hashWithSalt(token, uid)
    }

    /**
     * Returns null, meaning no block, when offline or when no devices data can be read; otherwise
     * it reports why this device may not read.
     */
    suspend fun checkAccessReason(maxDevices: Int): BlockReaderAccessReason? {
        if (connectionStateRepository.connectedSubject.value != true) {
            return null
        }

        val currentDeviceId = getDeviceUid()
        // Waits for the first auth emission before taking the first devices snapshot; any error
        // becomes an empty Result, so the check passes instead of failing.
        val dataResult = authService.userSubject.hide()
            .firstOrError()
            .flatMap { devices.firstOrError() }
            .onErrorReturn { Result(null) }
            .await()
        val data = dataResult.value

        if (data != null) {
            // Example: with maxDevices 3 and three listed devices, this device is blocked only if
            // its id is not among them.
            if (data.devices.size >= maxDevices) {
                val deviceIds = data.devices.map { it.id }
                if (deviceIds.contains(currentDeviceId).not()) {
                    return BlockReaderAccessReason.MaxDevicesReached
                }
            }

            // An empty activeDevice means no device is active, so nothing is blocked for that
            // reason.
            if (data.activeDevice.isNotEmpty() && currentDeviceId != data.activeDevice) {
                return BlockReaderAccessReason.OtherDeviceActive
            }
        }

        return null
    }

    /**
     * Sends an empty deviceId to the same function that setDeviceActive uses.
     */
    suspend fun clearActiveDevice() {
        val params = mapOf("deviceId" to "")
        val task = projects.functions.getHttpsCallable("Devices-set_active").call(params)
        task.await()
    }

    suspend fun removeDevices(deviceIds: List<String>): Boolean {
        val params = mapOf("deviceIds" to deviceIds)

        // Failures are turned into false instead of being thrown.
        return try {
            val task = projects.functions.getHttpsCallable("Devices-remove").call(params)
            task.await()
            true
        } catch (e: Exception) {
            e.message
            false
        }
    }

    // Removes the least recently used device, registers this one and waits until it is listed
    suspend fun freeUpDeviceSlot(): Boolean {
        return try {
            val dataResult = devices.awaitFirst()
            val data = dataResult.value

            if (data == null) {
                return false
            }

            // Picks the device with the smallest lastUsed; on a tie, the earlier one in the list
            // stays. An empty list leaves this null, so nothing is removed but this device is
            // still added.
            var oldestDevice: Device? = null
            for (device in data.devices) {
                if (oldestDevice == null) {
                    oldestDevice = device
                    continue
                }

                val oldestLastUsed = oldestDevice.lastUsed
                val lastUsed = device.lastUsed
                // A positive result means the current pick was used more recently, so the new
                // device replaces it.
                if (oldestLastUsed.compareTo(lastUsed) > 0) {
                    oldestDevice = device
                }
            }

            oldestDevice?.let {
                // The Boolean result is ignored, so a failed removal still goes on to add this
                // device.
                removeDevices(listOf(it.id))
            }

            addDevice()

            val currentDeviceId = getDeviceUid()
            // Suspends until a devices snapshot lists this device's id.
            val updated = devices.hide()
                .filter { result ->
                    result.value?.devices?.any { it.id == currentDeviceId } == true
                }
                .map { result -> result.value ?: throw NoSuchElementException() }
                .firstOrError()

            updated.await()
            true
        } catch (e: Exception) {
            e.message
            false
        }
    }

    /**
     * Registers the device if the current snapshot does not list it, marks it active, then waits
     * for a snapshot naming it as active.
     */
    fun watchDevice(deviceId: String): Single<Boolean> {
        return devices
            .switchMap { result ->
                Observable.just(result.value?.devices?.any { it.id == deviceId } == true)
            }
            .firstOrError()
            .flatMap { isRegistered ->
                if (isRegistered) Single.just(true) else rxSingle { addDevice() }
            }
            .flatMap { rxSingle { setDeviceActive(deviceId) } }
            .flatMap {
                // A matching snapshot always has a non-null value, so the following map yields
                // true.
                devices.filter { result -> result.value?.activeDevice == deviceId }.firstOrError()
            }
            .map { result -> result.value != null }
    }

    /**
     * Signs the given other devices out (Devices-remove, as [removeDevices]); each pair holds a
     * device's id first.
     */
    suspend fun revokeOtherDeviceTokens(devices: List<Pair<String, String>>): Boolean =
        removeDevices(devices.map { it.first })
}
