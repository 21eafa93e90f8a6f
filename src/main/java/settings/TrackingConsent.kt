package settings

import android.content.Context

/*
 * The user's consent to sharing anonymous usage data (the data-and-consent screen's switch), kept
 * in the app's preferences ("dorbelia", the file LoginFragmentProvider opens).
 */

private const val TRACKING_CONSENT_KEY = "tracking_consent"

/** Whether the user has consented to usage tracking; false until they do. */
fun isTrackingConsentGiven(context: Context): Boolean =
    context.getSharedPreferences("dorbelia", Context.MODE_PRIVATE).getBoolean(TRACKING_CONSENT_KEY, false)

/** Stores the user's consent to usage tracking. */
fun setTrackingConsent(context: Context, consent: Boolean) {
    context.getSharedPreferences("dorbelia", Context.MODE_PRIVATE).edit().putBoolean(TRACKING_CONSENT_KEY, consent).apply()
}
