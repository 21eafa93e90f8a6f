package app.groupstats;

import app.support.AuthProviderScreens;

import com.dorbelia.core.models.StatIntervalOption;

public abstract class StatIntervalOptionList {
    /**
     * Built once at class load from StatIntervalOption.values(), which lists the constants in
     * declaration order.
     */
    public static final rc.b_2 statIntervalOptions = AuthProviderScreens.enumEntries(StatIntervalOption.values());
}
