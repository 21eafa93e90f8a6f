/*
 * Enumerates the two download strategy values, DK and NO.
 */
package com.dorbelia.core.models

enum class DownloadStrategy {
    DK,
    NO
}
