package transport

/** A metric waiting to be sent, with the app state it was recorded in. */
class PendingMetric(@JvmField val metricBuilder: Any?, @JvmField val appState: Any?)
