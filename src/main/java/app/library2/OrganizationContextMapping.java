/*
 * Builds a table once, when the class loads, from each OrganizationContext ordinal to a case
 * number: Education 1, Library 2, Unknown 3. Any other constant stays at 0.
 */
package app.library2;

import com.dorbelia.core.models.OrganizationContext;

// Maps OrganizationContext ordinals to switch case indices.
public abstract class OrganizationContextMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[OrganizationContext.values().length];
        // Each store is guarded on its own, so a constant missing at run time leaves only its slot
        // at 0.
        try {
            mapping[OrganizationContext.Education.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrganizationContext.Library.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OrganizationContext.Unknown.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
