/*
 * Callback contract for the five reading-session states of a publication licence: started,
 * pending, continued, offline and blocked. Each one is reported with the licence event data.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.LicenseEngineEventData

/**
 * Receives the reading-session events of the publication licence.
 */
interface OnLicenseEventListener {
    fun onLicenseReadingSessionBlocked(licenseEvent: LicenseEngineEventData)
    fun onLicenseReadingSessionContinued(licenseEvent: LicenseEngineEventData)
    fun onLicenseReadingSessionOffline(licenseEvent: LicenseEngineEventData)
    fun onLicenseReadingSessionPending(licenseEvent: LicenseEngineEventData)
    fun onLicenseReadingSessionStarted(licenseEvent: LicenseEngineEventData)
}
