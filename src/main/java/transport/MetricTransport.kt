package transport

/** Sends performance metrics. */
interface MetricTransport {
    fun syncLog(metricBuilder: Any?, appState: Any?)
}
