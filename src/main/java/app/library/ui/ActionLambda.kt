/*
 * Runs one of several zero-argument actions, picked by an integer kind, on a captured pair of
 * values. Kind 1 navigates back or falls back to a dispatcher. Kind 2 removes every system
 * download, every file in the ebook download directory and the audio downloads. Kind 15 reports
 * whether polling may continue, and every other kind returns Unit without doing anything here.
 */
package app.library.ui

import android.app.DownloadManager
import android.content.Context
import android.os.Environment
import androidx.navigation.NavController
import app.catalog.ActionDispatcher
import app.downloads.BBDownloadManager
import app.downloads.downloadStatusFromCursor
import app.profile.ProfileViewModel
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.Organization
import com.dorbelia.library.audio_book.AudioDownloadService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.core.ObservableEmitter
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import androidx.compose.runtime.MutableState

/**
 * Zero-argument callback whose behaviour is selected by [kind];
 * [first] and [second] hold the captured values.
 */
class ActionLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Stores the state as first and the organization as second, the reverse of the parameter
     * order; kind 17 reaches the else branch of invoke, so calling it returns Unit.
     */
    constructor(organization: Organization, selectedId: MutableState<Any?>) : this(17, selectedId, organization)

    /**
     * Casts first and second to the types the chosen kind expects, so a mismatched pair throws
     * ClassCastException; only kind 15 returns a Boolean, and the rest return Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                val navController = first as NavController
                // Pops only when there is an entry beneath the current one; on the start
                // destination the dispatcher is called instead.
                if (navController.previousBackStackEntry != null) {
                    navController.popBackStack()
                } else {
                    (second as ActionDispatcher).invoke()
                }
                return Unit
            }
            2 -> {
                val viewModel = first as ProfileViewModel
                val context = second as Context
                val downloads: BBDownloadManager = viewModel.downloadManager
                val query = DownloadManager.Query()
                val systemManager = downloads.downloadManager
                // A Query with no filter matches every download of this app, so each one is read
                // and removed by its id.
                val cursor = systemManager.value.query(query)
                while (cursor.moveToNext()) {
                    val status: DownloadStatus = downloadStatusFromCursor(cursor)
                    val id = status.id
                    systemManager.value.remove(id)
                    status.filePath
                }
                cursor.close()
                val ebookDirectory = downloads.getTypeDirectory(BookType.Ebook)
                // listFiles returns null when the directory does not exist or cannot be read, and
                // then nothing is deleted.
                val files = File("${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/$ebookDirectory").listFiles()
                if (files != null) {
                    for (file in files) {
                        // Only direct entries are deleted; a non-empty subdirectory fails to
                        // delete, and the false result is logged rather than thrown.
                        val deleted = file.delete()
                        val msg = "delete file " + file.name + " result=" + deleted
                        FirebaseCrashlytics.getInstance().log("BBDownloadManager $msg")
                    }
                }
                AudioDownloadService.clearDownloads(context)
                return Unit
            }
            15 -> {
                // True while the emitter is not disposed and the scope is still active (BookDownloader's keepPolling).
                return !(first as ObservableEmitter<*>).isDisposed &&
                    (second as CoroutineScope).isActive
            }
            // Kind 0 and kinds 4-14, 16-28, which the build does not construct, are in ActionLambdaOtherKinds.kt.
            else -> return Unit
        }
    }
}
