/*
 * Exposes Delegate's target and payload as session values and passes playback failures to
 * reportSessionError.
 */
package app.support2

val Delegate.session get() = target
val Delegate.boundSession get() = payload
fun Delegate.onPlaybackFailed(e: Exception?) = reportSessionError(e)
