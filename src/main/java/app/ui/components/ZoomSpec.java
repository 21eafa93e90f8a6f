package app.ui.components;

/**
 * Holds a single I0.a_2 that wraps the Slot12 content.
 */
public abstract class ZoomSpec {
    public static final I0.a_2 item;

    static {
        ShelfSlotLambda shelfSlotLambda = ShelfSlotLambda.Slot12;
        item = new I0.a_2(shelfSlotLambda, false, -1145767027);
    }
}
