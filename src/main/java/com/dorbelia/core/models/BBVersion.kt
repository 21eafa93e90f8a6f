/*
 * Gathers device and app version details once, when constructed, into display strings. The device
 * name and API text come from Build constants, while version and build come from the context's own
 * package info in the init block. deviceInfo is built last because it needs both devicePlatformApi
 * and deviceName to be set.
 */
package com.dorbelia.core.models

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build

import androidx.core.content.pm.PackageInfoCompat

import java.util.Locale

class BBVersion(
    context: Context,
) {
    // Device Name
    val manufacturer: String = Build.MANUFACTURER
    val model: String = Build.MODEL
    val deviceName: String =
        when {
            // If the model already starts with the manufacturer, ignoring case, the model is used
            // alone; otherwise the manufacturer's first letter is capitalised and the model is
            // appended, so "acme" and "X1" become "Acme X1".
            model.startsWith(manufacturer, ignoreCase = true) -> model

            else ->
                manufacturer.replaceFirstChar { firstChar ->
                    if (firstChar.isLowerCase()) {
                        firstChar.titlecase(Locale.getDefault())
                    } else {
                        firstChar.toString()
                    }
                } +
                    " " +
                    model
        }

    // Device API
    val devicePlatformApi: String =
        "Android API ${Build.VERSION.SDK_INT}"

    // App Version
    var version: String = ""
    var build: String = ""
    var versionAndBuild: String = ""
    var deviceInfo: String = ""

    init {
        // getPackageInfo throws NameNotFoundException if the package cannot be resolved, so
        // constructing this class can fail.
        val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 1)
        // The non-null assertion throws if the package declares no versionName.
        version = packageInfo.versionName!!
        build = "${PackageInfoCompat.getLongVersionCode(packageInfo)}"
        versionAndBuild = "$version-$build"

        // With API 34 and device name "Acme X1", this gives "Android API 34 Acme X1".
        deviceInfo = "$devicePlatformApi $deviceName"
    }
}
