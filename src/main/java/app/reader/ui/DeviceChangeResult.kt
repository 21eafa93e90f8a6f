package app.reader.ui

/** How this device's registration changed: another device became active, or this one was removed. */
enum class DeviceChangeResult {
    ActiveDeviceChanged,
    DeviceRemoved,
}
