package app.library2

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.google.firebase.FirebaseApp
import io.reactivex.rxjava3.core.Single

/** Looks up the device's country through the GeoLocation-get_geo_location function, on the shared HTTP queue. */
class GeoLocationRepository(val requestQueue: RequestQueue) {

    /** The country code the function answers for this device. */
    val geoLocation: Single<String>
        get() = Single.create { emitter ->
            val firebaseApp = FirebaseApp.getInstance()
            val url = "https://europe-west1-" + firebaseApp.options.projectId + ".cloudfunctions.net/GeoLocation-get_geo_location"
            requestQueue.add(StringRequest(Request.Method.GET, url, { emitter.onSuccess(it.trim()) }, { emitter.onError(it) }))
        }
}
