/*
 * Defers the repository's addDevice until call() runs inside a coroutine.
 */
package app.library2

internal class PendingCall(private val repository: DeviceRepository) {
    suspend fun call() = repository.addDevice()
}
