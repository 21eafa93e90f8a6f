package app.library2

import android.app.Application
import app.books.repo.ConnectivityMonitor
import app.downloads.TokenProvider
import app.downloads.RemoteConfigManager
import app.ui.compose.hashWithSalt
import com.google.firebase.Timestamp
import com.dorbelia.core.models.BlockReaderAccessReason
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx3.rxSingle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.done
import testsupport.idle
import testsupport.online
import testsupport.settled
import testsupport.signUp
import testsupport.standIn

/**
 * Reader devices: a listed device takes the reader over from the active one; a removed device leaves the list; at the
 * device limit a new device is blocked until the least recently used one makes room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceRepositoryTest {
    @Test
    fun aListedDeviceBecomesTheActiveOneAndARemovedDeviceLeavesTheList() {
        val (context, projects, auth, paths, firebaseAuth) = standIn()
        val uid = firebaseAuth.signUp("device.owner@example.org")
        val devices = listOf("dev-phone", "dev-tablet").map { mapOf("id" to it, "name" to it, "type" to "android", "last_used" to Timestamp(1_700_000_000L, 0)) }
        done(paths.applicationDataDocument.collection("devices").document(uid).set(mapOf("active_device" to "dev-phone", "devices" to devices)))
        val repository = DeviceRepository(context, auth, paths, projects, ConnectivityMonitor(context),
            UserRepository(auth, paths, projects, RemoteConfigManager(projects), context))
        val seen = repository.devices.test()

        assertTrue(settled(repository.watchDevice("dev-tablet").test()))
        assertEquals("dev-tablet", seen.values().last().value!!.activeDevice)

        assertTrue(runBlocking { repository.removeDevices(listOf("dev-phone")) })
        idle()
        assertEquals(listOf("dev-tablet"), seen.values().last().value!!.devices.map { it.id })
        seen.dispose()
        // Signed out, the backend refuses: the removal reports false instead of throwing.
        firebaseAuth.signOut()
        assertFalse(runBlocking { repository.removeDevices(listOf("dev-tablet")) })
    }

    @Test
    fun addDeviceRegistersThisDeviceForTheSignedInUserUnderOneId() {
        val (context, projects, auth, paths, firebaseAuth) = standIn()
        val uid = firebaseAuth.signUp("new.device@example.org")
        val repository = DeviceRepository(context, auth, paths, projects, ConnectivityMonitor(context),
            UserRepository(auth, paths, projects, RemoteConfigManager(projects), context))
        val seen = repository.devices.test()

        assertTrue(runBlocking { repository.addDevice() })
        idle()
        // The id is the installation's token hashed with the user id, and the backend lists it.
        val deviceId = runBlocking { repository.getDeviceUid() }
        assertEquals(hashWithSalt(runBlocking { TokenProvider.getToken(context) }, uid), deviceId)
        assertEquals(listOf(deviceId), seen.values().last().value!!.devices.map { it.id })
        assertEquals("android", seen.values().last().value!!.devices.single().type.value)

        // The token stays the same, so a second registration gives the same id and no second entry.
        assertTrue(runBlocking { repository.addDevice() })
        idle()
        assertEquals(deviceId, runBlocking { repository.getDeviceUid() })
        assertEquals(listOf(deviceId), seen.values().last().value!!.devices.map { it.id })
        seen.dispose()
    }

    @Test
    fun atTheLimitANewDeviceIsBlockedUntilTheLeastRecentlyUsedOneMakesRoom() {
        val (context, projects, auth, paths, firebaseAuth) = standIn()
        val uid = firebaseAuth.signUp("full.devices@example.org")
        val listed = listOf("old-phone" to 1_600_000_000L, "tablet" to 1_700_000_000L).map { (id, used) ->
            mapOf("id" to id, "name" to id, "type" to "android", "last_used" to Timestamp(used, 0)) }
        done(paths.applicationDataDocument.collection("devices").document(uid).set(mapOf("active_device" to "tablet", "devices" to listed)))
        // A validated network, so the monitor's own reading (debounced by a second) agrees: a connected state set by hand
        // was overwritten with "offline" a second later, and a slow run then saw no limit at all.
        online()
        val repository = DeviceRepository(context, auth, paths, projects, ConnectivityMonitor(context),
            UserRepository(auth, paths, projects, RemoteConfigManager(projects), context))
        val seen = repository.devices.test()
        idle()

        // Full (2 of 2) and this device is not listed; with room left, the other active device still holds the reader.
        assertEquals(BlockReaderAccessReason.MaxDevicesReached, runBlocking { repository.checkAccessReason(2) })
        assertEquals(BlockReaderAccessReason.OtherDeviceActive, runBlocking { repository.checkAccessReason(3) })

        assertTrue(settled(rxSingle { repository.freeUpDeviceSlot() }.test()))
        val thisDevice = runBlocking { repository.getDeviceUid() }
        assertEquals(listOf("tablet", thisDevice), seen.values().last().value!!.devices.map { it.id })
        assertEquals(BlockReaderAccessReason.OtherDeviceActive, runBlocking { repository.checkAccessReason(2) })
        seen.dispose()
    }
}
