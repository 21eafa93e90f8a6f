/*
 * Suspending helper that calls setDeviceActive on the repository with the given uid.
 */
package app.library2

internal suspend fun fetchCoroutine(repository: DeviceRepository, uid: String) =
  repository.setDeviceActive(uid)
