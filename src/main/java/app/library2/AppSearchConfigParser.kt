/*
 * Parses a JSON string into an AppSearchConfig for use as an Rx mapping function, returning a
 * one-item Observable.
 */
package app.library2


import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dorbelia.core.models.AppSearchConfig
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import org.json.JSONObject
import util.JsonMaps

class AppSearchConfigParser(private val owner: VersionRepository) : Function<String, Observable<AppSearchConfig>> {
    override fun apply(json: String): Observable<AppSearchConfig> {
        val map = try {
            JsonMaps.toMap(JSONObject(json))
        } catch (e: Exception) {
            owner.logTag; e.message
            FirebaseCrashlytics.getInstance().recordException(e)
            // JSON that cannot be parsed is reported to Crashlytics and then returned as an error
            // stream rather than thrown, so a flatMap using this function receives onError.
            return Observable.error(e)
        }
        return Observable.just(AppSearchConfig.fromMap(map))
    }
}
