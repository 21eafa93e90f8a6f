/*
 * Records whether the encrypted subfolder of the downloads directory exists, waits two seconds,
 * and then deletes that folder and its contents if it is still present. The public downloads
 * directory is used only when getExternalFilesDir returns null.
 */
package app.catalog

import android.os.Environment

import java.io.File

import kotlinx.coroutines.delay

internal suspend fun SearchViewModel.cleanEncryptedFolder() {
    val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        ?: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)!!
    val encryptedFolder = File("$externalFilesDir/encrypted")
    folderExists.value = encryptedFolder.exists()
    delay(2000)
    if (encryptedFolder.exists()) {
        encryptedFolder.deleteRecursively()
        tag
    }
}
