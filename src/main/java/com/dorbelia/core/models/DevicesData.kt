/*
 * Holds the active device id and the device list parsed from a map; non-map or unparseable device
 * entries are dropped, and missing fields become empty.
 */
package com.dorbelia.core.models

class DevicesData(val activeDevice: String,
                  val devices: List<Device>) {

    companion object {
        const val ACTIVE_DEVICE = "active_device"
        const val DEVICES = "devices"

        fun fromMap(data: Map<*, *>): DevicesData {
            return DevicesData(
                data[ACTIVE_DEVICE] as? String ?: "",
                (data[DEVICES] as? List<*>)?.mapNotNull { device -> (device as? Map<*, *>)?.let { Device.fromMap(it) } } ?: listOf()
            )
        }
    }
}
