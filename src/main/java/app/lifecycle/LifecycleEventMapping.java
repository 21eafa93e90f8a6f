/*
 * Maps Lifecycle.Event ordinals to switch case numbers 1 to 4 for ON_CREATE, ON_RESUME, ON_STOP
 * and ON_DESTROY; any other event keeps 0.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Each store has its own try block, so a constant missing at runtime leaves only its own
        // slot at 0.
        try {
            mapping[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Lifecycle.Event.ON_DESTROY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
