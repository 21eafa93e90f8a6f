/*
 * Maps ModalBottomSheetValue ordinals to switch cases: ordinal 0 gets 1, every other ordinal stays
 * 0.
 */
package app.ui.components;

public abstract class UiStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[androidx.compose.material.ModalBottomSheetValue.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
