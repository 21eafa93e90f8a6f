package app.ui.components;

/**
 * Holds a single I0.a_2 that wraps the Slot8 content.
 */
public abstract class PulseSpec {
    public static final I0.a_2 item;

    static {
        ShelfSlotLambda shelfSlotLambda = ShelfSlotLambda.Slot8;
        item = new I0.a_2(shelfSlotLambda, false, 284948029);
    }
}
