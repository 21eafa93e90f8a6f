package core

/**
 * Stand-in: the reading engine's licence state (TelnetroReaderFramework.setLicenseOptions).
 * The engine's licence service can't be had here, so no key is known to be valid: the validator
 * refuses every key and the licence options are never set.
 */
object GroupMigrationState {
    var licenseApiKey: String? = null
    var licenseApiSecret: String? = null

    val licenseKeyValidator = LicenseKeyValidator()

    class LicenseKeyValidator {
        /** Refuses every key (licence stand-in). */
        fun isValid(licenseApiKey: String): Boolean = false
    }
}
