package app.camera.config

import androidx.camera.core.impl.CameraConfig

/** Applies camera config values to its target. */
class ConfigApplier(@JvmField val target: Target) {
    fun interface Target {
        fun apply(config: CameraConfig, values: Map<*, *>)
    }
}
