package app.library2

import app.core.RoutingCallback
import com.android.volley.RequestQueue
import io.reactivex.rxjava3.core.Single

/** Looks up the device's country through the GeoLocation-get_geo_location function (RoutingCallback kind 21), on the shared HTTP queue. */
class GeoLocationRepository(val requestQueue: RequestQueue) {

    /** The country code the function answers for this device (its JSON "country", lowercased by ResultCallback kind 0). */
    @Suppress("UNCHECKED_CAST")
    val geoLocation: Single<String>
        get() = Single.create(RoutingCallback(this, 21)) as Single<String>
}
