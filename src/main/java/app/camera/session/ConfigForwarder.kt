package app.camera.session

/** Forwards camera config values to its delegate. */
class ConfigForwarder(@JvmField val delegate: app.camera.config.ConfigApplier.Target)
