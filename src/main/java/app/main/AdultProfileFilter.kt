package app.main

import app.downloads.Result
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.ProviderOrigin

class AdultProfileFilter(
    private val viewModel: LibraryViewModel,
) :
    Qb.g_2,
    Qb.b_2 {

    override fun test(item: Any?) : Boolean {
        val result = item as Result<*>
        val tag = viewModel.tag
        val organisation = result.value as Organization?
        L0.y_2.D(tag, " ", "appTheme ${organisation?.appTheme}", m9.c.a())
        // Only a present organization passes; the log line runs either way, printing null for a
        // missing theme.
        return organisation != null
    }

    // The first UNILogin profile with a known adult flag decides, then the given profile, else adult
    override fun a(list: Any?, profile: Any?): Any {
        val items = list as List<BaseProfile>
        val baseProfile = profile as BaseProfile
        return items
            .filter { it.origin == ProviderOrigin.UNILogin }
            .mapNotNull { it.isAdult }
            .firstOrNull()
            ?: baseProfile.isAdult
            ?: true
    }
}
