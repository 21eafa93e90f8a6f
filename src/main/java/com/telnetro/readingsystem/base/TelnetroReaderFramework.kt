package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.exception.ConfigAlreadyInitializedException

import core.GroupMigrationState

/**
 * Process-wide settings shared by every reader view in the app.
 */
object TelnetroReaderFramework {
    var useNativeResourceProvider = true

    const val versionName = "3.12.0"

    const val versionCode = 1618L

    /**
     * Defines the log level for logs produced by the reader view. Default value is [WebViewLogLevel.ERROR].
     */
    var webViewLogLevel = WebViewLogLevel.ERROR

    /**
     * Enables debug features.
     */
    var debugEnabled = false

    /**
     * Enable diagnostics for capturing information about WebViews and their rendering processes.
     */
    var diagnosticsEnabled = false

    /**
     * Sets license options for the reading system. The key and secret may only be set once.
     */
    fun setLicenseOptions(licenseApiKey: String, licenseApiSecret: String) {
        if (licenseApiKey.isBlank()) {
            throw IllegalArgumentException("Api key cannot be blank.")
        }

        // The key is format-checked before the secret is checked for blankness. A malformed key is
        // therefore reported even when the secret is also blank.
        if (!GroupMigrationState.licenseKeyValidator.isValid(licenseApiKey)) {
            throw IllegalArgumentException("Invalid License API Key")
        }

        if (licenseApiSecret.isBlank()) {
            throw IllegalArgumentException("Api secret cannot be blank.")
        }

        // Only the key is tested, but the key and secret are always assigned together. Any second
        // call throws, even one that passes the same values.
        if (GroupMigrationState.licenseApiKey != null) {
            throw ConfigAlreadyInitializedException()
        }

        GroupMigrationState.licenseApiKey = licenseApiKey
        GroupMigrationState.licenseApiSecret = licenseApiSecret
    }
}
