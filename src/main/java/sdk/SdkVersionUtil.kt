/*
 * Reports whether the platform is Tiramisu or newer, counting API 32 preview builds whose codename
 * sorts at or after it.
 */
package sdk

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object SdkVersionUtil {

    init {
        // Reads the SDK extension versions once when the class is loaded.
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 30) {
            SdkExtensions.getExtensionVersion(30)
        }
        if (sdkInt >= 30) {
            SdkExtensions.getExtensionVersion(31)
        }
        if (sdkInt >= 30) {
            SdkExtensions.getExtensionVersion(33)
        }
        if (sdkInt >= 30) {
            SdkExtensions.getExtensionVersion(1000000)
        }
    }

    fun isAtLeastTiramisu(): Boolean {
        // Release builds pass only at API 33 and above. A preview on API 32 passes by upper-cased
        // lexicographic codename order; for example, "UPSIDEDOWNCAKE" sorts after "TIRAMISU".
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 &&
                        Build.VERSION.CODENAME != "REL" &&
                        Build.VERSION.CODENAME.uppercase(Locale.ROOT)
                            .compareTo("Tiramisu".uppercase(Locale.ROOT)) >= 0)
    }
}
