/*
 * Gives one of two download resources from the manager's context, chosen by opcode. Opcode 0
 * returns the Downloads directory as a File, and any other value returns the system
 * DownloadManager.
 */
package app.downloads

import android.app.DownloadManager
import android.os.Environment
import java.io.File

class DownloadLocator(
    val downloader: BBDownloadManager,
    val opcode: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (opcode) {
            0 -> {
                var downloadDir: File? = downloader.context.getExternalFilesDir(
                    Environment.DIRECTORY_DOWNLOADS
                )
                // getExternalFilesDir returns null when shared storage is unavailable. In that
                // case the public Downloads directory is used, and the !! throws if that is null
                // too.
                if (downloadDir == null) {
                    downloadDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    )!!
                }
                downloadDir
            }

            else -> downloader.context.getSystemService("download") as DownloadManager
        }
    }
}
