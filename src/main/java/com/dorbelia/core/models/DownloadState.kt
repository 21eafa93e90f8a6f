/*
 * Lists each lifecycle state a download can be in.
 */
package com.dorbelia.core.models

enum class DownloadState {
    NotStarted,
    Downloading,
    Paused,
    Cancelled,
    Finished,
    Waiting,
    Error
}
