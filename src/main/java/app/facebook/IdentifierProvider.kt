package app.facebook

import android.content.Context
import com.facebook.internal.AttributionIdentifiers

/** The device's attribution identifiers (advertiser id, attribution id), null when unavailable. */
object IdentifierProvider {
    fun getIdentifiers(context: Context): AttributionIdentifiers? = AttributionIdentifiers.getAttributionIdentifiers(context)
}
