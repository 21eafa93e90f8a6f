/*
 * Turns a map of remote config values into the Country list to offer. The enabled_countries entry
 * is read as a JSON list of strings, and each code goes through Country.Companion.from, keeping
 * order and duplicates. A missing entry, a JSON null or an empty list gives the fallback instead.
 */
package app.login;

import com.dorbelia.core.models.Country;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class EnabledCountriesMapper implements io.reactivex.rxjava3.functions.Function {
    /**
     * Holds no state, so one shared instance serves every subscriber.
     */
    public static final EnabledCountriesMapper INSTANCE = new EnabledCountriesMapper();

    @Override
    public final Object apply(Object configValues) {
        List countryCodes;
        com.google.firebase.remoteconfig.FirebaseRemoteConfigValue configValue = (com.google.firebase.remoteconfig.FirebaseRemoteConfigValue) ((Map) configValues).get("enabled_countries");
        String json = configValue != null ? configValue.asString() : null;
        // Malformed JSON makes Gson throw here, so apply fails rather than falling back.
        if (json != null && (countryCodes = (List) new com.google.gson.Gson().fromJson(json, new NullableStringListTypeToken().getType())) != null && !countryCodes.isEmpty()) {
            ArrayList countries = new ArrayList(countryCodes.size());
            Iterator it = countryCodes.iterator();
            while (it.hasNext()) {
                countries.add(Country.Companion.from((String) it.next()));
            }
            return countries;
        }
        // Missing or empty config: all known countries without NotSupported.
        return kotlin.collections.CollectionsKt.minus(kotlin.collections.CollectionsKt.toList(CountryList.COUNTRIES), Country.NotSupported);
    }
}
