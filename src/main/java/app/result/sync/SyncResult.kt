package app.result.sync

/** A result delivered to an activity-result registry. */
class SyncResult(@JvmField val value: Any?)
