package app.downloads

import android.app.Application
import android.app.DownloadManager
import android.database.MatrixCursor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** downloadStatusFromCursor: a downloads row as the system's DownloadManager gives it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadStatusTest {

    /** A download past 2 GB: its share done comes from the system's full byte counts. */
    @Test
    fun aDownloadPastTwoGigabytesShowsItsProgress() {
        val cursor = MatrixCursor(arrayOf(DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
            DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_TITLE, DownloadManager.COLUMN_REASON))
        cursor.addRow(arrayOf(0L, DownloadManager.STATUS_RUNNING, 1_500_000_000L, 3_000_000_000L, null, "9788722222236", null))
        cursor.moveToFirst()
        assertEquals(0.5, downloadStatusFromCursor(cursor).progress, 1e-9)
    }
}
