/*
 * Adapts a LibraryViewModel into two RxJava callbacks. test lets through only Result items whose
 * value is a non-null Organization, logging its appTheme under the view model's tag. apply reduces
 * a profile list and a fallback profile to one adult flag.
 */
package app.main

import app.downloads.Result
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.ProviderOrigin
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Predicate
import logging.DebugLog

class AdultProfileFilter(
    private val viewModel: LibraryViewModel,
) :
    Predicate<Any>,
    BiFunction<Any, Any, Any> {

    override fun test(item: Any) : Boolean {
        val result = item as Result<*>
        val tag = viewModel.tag
        val organisation = result.value as Organization?
        DebugLog.log(tag, " ", "appTheme ${organisation?.appTheme}", FirebaseCrashlytics.getInstance())
        return organisation != null
    }

    // The first UNILogin profile with a known adult flag decides, then the given profile, else adult
    override fun apply(list: Any, profile: Any): Any {
        val items = list as List<BaseProfile>
        val baseProfile = profile as BaseProfile
        // Example: if the only UNILogin profile has isAdult null, it is dropped by mapNotNull, so
        // the given profile's flag is used; if that is also null, the result is true.
        return items
            .filter { it.origin == ProviderOrigin.UNILogin }
            .mapNotNull { it.isAdult }
            .firstOrNull()
            ?: baseProfile.isAdult
            ?: true
    }
}
