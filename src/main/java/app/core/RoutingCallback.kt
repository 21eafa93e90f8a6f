package app.core

import app.library2.GeoLocationRepository
import app.library2.UserRepository
import com.dorbelia.library.R
import com.google.firebase.FirebaseApp
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import app.library2.ProfileRequest
import app.library2.ResultCallback

/**
 * One adapter for many callback interfaces; kind picks the branch and target must have the type
 * that branch casts to.
 * The kinds nothing built constructs are in RoutingCallbackUnbuiltKinds.
 */
public class RoutingCallback(
    public val target: Any?,
    public val kind: Int,
) : SingleOnSubscribe<Any> {

    public override fun subscribe(event: SingleEmitter<Any>) {
        when (kind) {
            21 -> {
                val repository: GeoLocationRepository = target as GeoLocationRepository
                val firebaseApp: FirebaseApp = FirebaseApp.getInstance()
                // The endpoint is the project's functions address (the cloud_functions_url
                // setting) and the function path.
                val baseUrl: String = firebaseApp.applicationContext.getString(
                    R.string.cloud_functions_url, firebaseApp.options.projectId
                ) + "/GeoLocation-get_geo_location"
                // Kind 0 handles success and kind 1 handles failure, both on the same emitter.
                val listener = ResultCallback(event, 0)
                val errorListener = ResultCallback(event, 1)
                val request = ProfileRequest(0, baseUrl, null, listener::onResponse, errorListener)
                repository.requestQueue.add(request)
            }
            else -> {
                val listener: UserRepository = target as UserRepository
                listener.authService.projects.functions.getHttpsCallable("Users-get_loan_quotas").call()
                    .addOnCompleteListener(ResultCallback(event, 3))
            }
        }
    }
}
