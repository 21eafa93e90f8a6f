package app.library2

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.dorbelia.library.R
import com.google.firebase.FirebaseApp
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

/** Looks up the device's country through the GeoLocation-get_geo_location function, on the shared HTTP queue. */
class GeoLocationRepository(val requestQueue: RequestQueue) {

    /** The country code the function answers for this device (its JSON "country", lowercased by ResultCallback kind 0). */
    val geoLocation: Single<String>
        get() = Single.create { emitter ->
            val firebaseApp = FirebaseApp.getInstance()
            // The functions' address for the project is a setting (cloud_functions_url; the stand-in on this machine by default).
            val url = firebaseApp.applicationContext.getString(R.string.cloud_functions_url, firebaseApp.options.projectId) + "/GeoLocation-get_geo_location"
            @Suppress("UNCHECKED_CAST")
            val callback = ResultCallback(emitter as SingleEmitter<Any>, 0)
            requestQueue.add(ProfileRequest(Request.Method.GET, url, null, callback::onResponse, callback))
        }
}
