/*
 * Table that maps a ProviderOrigin ordinal to a switch case number: UNILogin 1, Skolon 2. Any
 * constant not listed reads 0.
 */
package app.library.ui;

import com.dorbelia.core.models.ProviderOrigin;

public abstract class ProviderOriginMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ProviderOrigin.values().length];
        mapping[ProviderOrigin.UNILogin.ordinal()] = 1;
        mapping[ProviderOrigin.Skolon.ordinal()] = 2;
        $EnumSwitchMapping$0 = mapping;
    }
}
