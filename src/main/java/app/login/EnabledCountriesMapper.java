package app.login;

import com.dorbelia.core.models.Country;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Turns the remote config map into the list of countries the login screen may offer.
 */
public final class EnabledCountriesMapper implements Qb.f_2 {
    public static final EnabledCountriesMapper INSTANCE = new EnabledCountriesMapper();

    @Override
    public final Object apply_2(Object obj) {
        List countryCodes;
        ya.f_2 configValue = (ya.f_2) ((Map) obj).get("enabled_countries");
        String json = configValue != null ? ((za.n) configValue).d() : null;
        // Falls through to the default list when the key is absent, the value is missing, parses
        // to null, or is an empty list.
        if (json != null && (countryCodes = (List) new com.google.gson.a_2().b(json, new StringListTypeToken2().b)) != null && !countryCodes.isEmpty()) {
            // Sized to the code count; each code maps to exactly one Country, in config order,
            // duplicates kept.
            ArrayList al = new ArrayList(lc.p_2.i0(countryCodes));
            Iterator it = countryCodes.iterator();
            while (it.hasNext()) {
                al.add(Country.Companion.from((String) it.next()));
            }
            return al;
        }
        // Missing or empty config: all known countries plus NotSupported.
        return lc.n.S0(lc.n.j1(CountryList.COUNTRIES), Country.NotSupported);
    }
}
