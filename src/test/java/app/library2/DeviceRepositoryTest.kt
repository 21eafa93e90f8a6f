package app.library2

import android.app.Application
import app.books.repo.ConnectivityMonitor
import app.downloads.TokenProvider
import app.downloads.RemoteConfigManager
import app.ui.compose.hashWithSalt
import com.google.firebase.Timestamp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.done
import testsupport.idle
import testsupport.settled
import testsupport.signUp
import testsupport.standIn

/** Reader devices: a listed device takes the reader over from the active one; a removed device leaves the list. */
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
}
