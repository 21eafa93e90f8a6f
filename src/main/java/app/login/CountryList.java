package app.login;

import com.dorbelia.core.models.Country;

public abstract class CountryList {
    /**
     * Every Country value in declaration order, NotSupported included.
     */
    public static final rc.b_2 COUNTRIES = S6.k.O(Country.values());
}
