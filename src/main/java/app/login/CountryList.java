/*
 * Every Country constant, in declaration order, as one shared EnumEntries list.
 */
package app.login;

import com.dorbelia.core.models.Country;

public abstract class CountryList {
    public static final kotlin.enums.EnumEntries COUNTRIES = kotlin.enums.EnumEntriesKt.enumEntries(Country.values());
}
