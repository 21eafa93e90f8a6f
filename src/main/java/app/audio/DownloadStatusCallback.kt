package app.audio

import com.dorbelia.core.models.DownloadStatus

// ================================================================
// Download status callback
// ================================================================

val DownloadStatusCallback: (DownloadStatus) -> Unit = { }
