/*
 * Writes each license reading-session event the engine reports to the debug log, together with the
 * event's reason. The five events covered are blocked, continued, offline, pending and started.
 * Every message goes under the view model's tag, and the Crashlytics instance is passed along each
 * time. No event changes reader state or loading.
 */
package app.reader

import reader.ReaderViewModel

import com.google.firebase.crashlytics.FirebaseCrashlytics

import com.telnetro.readingsystem.base.LicenseEngineEventData
import com.telnetro.readingsystem.listener.OnLicenseEventListener
import logging.DebugLog

// Records every license reading session event with its reason; log only.
class LicenseEventLogger(
    private val viewModel: ReaderViewModel,
) : OnLicenseEventListener {
    override fun onLicenseReadingSessionBlocked(licenseEvent: LicenseEngineEventData) {
        // Each message is the listener phrase, then the callback name, then the reason, so every
        // session event can be found by searching for the shared prefix.
        DebugLog.log(viewModel.tag, " ", "onLicenseEventListener onLicenseReadingSessionBlocked ${licenseEvent.reason}", FirebaseCrashlytics.getInstance())
    }

    override fun onLicenseReadingSessionContinued(licenseEvent: LicenseEngineEventData) {
        DebugLog.log(viewModel.tag, " ", "onLicenseEventListener onLicenseReadingSessionContinued ${licenseEvent.reason}", FirebaseCrashlytics.getInstance())
    }

    override fun onLicenseReadingSessionOffline(licenseEvent: LicenseEngineEventData) {
        DebugLog.log(viewModel.tag, " ", "onLicenseEventListener onLicenseReadingSessionOffline ${licenseEvent.reason}", FirebaseCrashlytics.getInstance())
    }

    override fun onLicenseReadingSessionPending(licenseEvent: LicenseEngineEventData) {
        DebugLog.log(viewModel.tag, " ", "onLicenseEventListener onLicenseReadingSessionPending ${licenseEvent.reason}", FirebaseCrashlytics.getInstance())
    }

    override fun onLicenseReadingSessionStarted(licenseEvent: LicenseEngineEventData) {
        DebugLog.log(viewModel.tag, " ", "onLicenseEventListener onLicenseReadingSessionStarted ${licenseEvent.reason}", FirebaseCrashlytics.getInstance())
    }
}
