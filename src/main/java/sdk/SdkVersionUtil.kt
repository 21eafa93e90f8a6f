package sdk

import android.os.Build
import java.util.Locale

object SdkVersionUtil {

    /**
     * Each call only runs on SDK 30 or newer.
     */
    init {
        // Reads the SDK extension versions once when the class is loaded.
        val sdkInt = Build.VERSION.SDK_INT
        val extensions = ExtensionVersions
        if (sdkInt >= 30) {
            extensions.extensionVersion(30)
        }
        if (sdkInt >= 30) {
            extensions.extensionVersion(31)
        }
        if (sdkInt >= 30) {
            extensions.extensionVersion(33)
        }
        if (sdkInt >= 30) {
            extensions.extensionVersion(1000000)
        }
    }

    /**
     * True on Tiramisu or newer, or on a S_V2 prerelease whose codename sorts at or after
     * "TIRAMISU", compared case-insensitively.
     */
    fun isAtLeastTiramisu(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 &&
                        Build.VERSION.CODENAME != "REL" &&
                        Build.VERSION.CODENAME.uppercase(Locale.ROOT)
                            .compareTo("Tiramisu".uppercase(Locale.ROOT)) >= 0)
    }
}
