package app.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter

fun Context.sendEmail(email: String) {
    // mailto: with ACTION_SENDTO limits the match to email apps, and the address goes in
    // EXTRA_EMAIL as an array.
    val uri = Uri.parse("mailto:")
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        setData(uri)
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
    }
    // Failures such as no matching app are recorded and then rethrown, so callers still see them.
    // The same holds in the three functions below.
    try {
        startActivity(intent)
    } catch (e: Exception) {
        CrashReporter.getInstance()
            .recordException(e)
        throw e
    }
}

fun Context.dialPhone(number: String) {
    val uri = Uri.parse("tel:$number")
    // ACTION_DIAL only fills in the dialer and needs no call permission.
    val intent = Intent(Intent.ACTION_DIAL, uri)
    try {
        startActivity(intent)
    } catch (e: Exception) {
        CrashReporter.getInstance()
            .recordException(e)
        throw e
    }
}

fun Context.openPlayStore() {
    val intent = Intent(Intent.ACTION_VIEW)
    val originalPackageId = packageName
    // A staging package keeps its first three segments, so "a.b.c.staging" opens "a.b.c". Such a
    // name needs at least three segments, or subList throws.
    val packageId = if (originalPackageId.contains(".staging"))
        originalPackageId
            .split(".")
            .subList(0, 3)
            .joinToString(".")
    else originalPackageId
    intent.data = Uri.parse(
        "https://play.google.com/store/apps/details?id=$packageId"
    )
    // Pinned to the Play Store app. Without it installed, startActivity throws and the exception
    // is rethrown.
    intent.setPackage("com.android.vending")
    try {
        startActivity(intent)
    } catch (e: Exception) {
        CrashReporter.getInstance()
            .recordException(e)
        throw e
    }
}

fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    try {
        startActivity(intent)
    } catch (e: Exception) {
        CrashReporter.getInstance()
            .recordException(e)
        throw e
    }
}
