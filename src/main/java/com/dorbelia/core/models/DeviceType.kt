/*
 * Device platforms keyed by their stored string; from() matches case-sensitively and returns
 * Invalid for unknown values.
 */
package com.dorbelia.core.models

enum class DeviceType(val value: String){
    IOS("ios"),
    Android("android"),
    Web("web"),
    Invalid("invalid");

    companion object {
        fun from(value: String) : DeviceType {
            return DeviceType.entries.firstOrNull { it.value == value } ?: DeviceType.Invalid
        }
    }
}
