/*
 * Holds low-storage dialog state, with a default threshold of 100 MB.
 */
package com.dorbelia.core.models

data class AvailableStorageState(
    val showLowStorageDialog: Boolean = false,
    val availableMB: Long = 0L,
    val thresholdMB: Long = 100L,
    val didDismiss: Boolean = false
)
