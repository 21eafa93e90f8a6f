/*
 * Names two block reader access reasons: another device is active, or the device limit is reached.
 */
package com.dorbelia.core.models

enum class BlockReaderAccessReason {
    OtherDeviceActive,
    MaxDevicesReached
}
